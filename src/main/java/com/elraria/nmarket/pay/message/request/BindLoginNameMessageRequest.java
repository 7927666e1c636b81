/*
 * Wraps a login name into the body of command 9 for BaseRequest.toJson.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 绑定登陆名请求
 */
public class BindLoginNameMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 4443824810089658729L;
	/**
	 * loginname
	 */
	private String LoginName;

	/**
	 * @param LoginName
	 */
	public BindLoginNameMessageRequest(String LoginName) {
		CommandID = 9;
		this.LoginName = LoginName;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		// A null or empty name leaves the body as an empty object, which toJson still nests under
		// Body.
		if (!TextUtils.isEmpty(LoginName))
			body.put("LoginName", LoginName);
		return body;
	}

}
