/*
 * Sends command 2 with header fields only; returning null from getJSONObject keeps Body out of the
 * JSON.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/**
 * 关闭会话消息请求
 */
public class EndSessionMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -338851597692532544L;

	/**
	 * 构造方法
	 */
	public EndSessionMessageRequest() {
		super();
		CommandID = 2;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}

}
