/*
 * Sends command 3 with header fields only; the null body makes BaseRequest.toJson leave out the
 * Body key.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 校验会话消息请求
 */
public class CheckTokenMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -905257659837816651L;

	public CheckTokenMessageRequest() {
		CommandID = 3;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}
}
