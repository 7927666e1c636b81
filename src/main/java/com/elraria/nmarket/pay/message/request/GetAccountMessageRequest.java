/*
 * Requests account information as command 514; no body is produced, so the message carries header
 * fields only.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 获取账户信息
 */
public class GetAccountMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -4169775842190676805L;

	public GetAccountMessageRequest() {
		super();
		CommandID = 514;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}

}
