/*
 * Builds a request with command number 5 and no body: getJSONObject returns null, so
 * BaseRequest.toJson writes only the header fields and no Body key.
 */
package com.elraria.nmarket.pay.message.request;

import org.json.JSONObject;

/*
 * 活跃测试请求
 */
public class ActiveTestMessageRequest extends BaseRequest {
	private static final long serialVersionUID = 1288349290423332460L;

	public ActiveTestMessageRequest() {
		CommandID = 5;
	}

	@Override
	public JSONObject getJSONObject() {
		return null;
	}

}
