/*
 * Requests the current payment limit as command 530; the null body means only the header fields
 * are written.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 获取当前支付限制
 */
public class GetPaylimitMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -2805164569570000382L;

	public GetPaylimitMessageRequest() {
		super();
		CommandID = 530;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}
}
