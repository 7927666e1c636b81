/*
 * Requests the chapter list as command 22, sending header fields only because getJSONObject
 * returns null.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 获取篇章（目录）列表
 */
public class GetQuestionListMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -5181550761039202301L;

	public GetQuestionListMessageRequest() {
		super();
		CommandID = 22;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}

}
