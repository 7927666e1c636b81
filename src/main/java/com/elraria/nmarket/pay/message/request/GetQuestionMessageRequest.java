/*
 * Sends command 20 with no body, so the header fields are all that BaseRequest.toJson writes for
 * it.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 获取某篇章的帮助信息
 */
public class GetQuestionMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -6564343125285963479L;

	public GetQuestionMessageRequest() {
		super();
		CommandID = 20;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}
}
