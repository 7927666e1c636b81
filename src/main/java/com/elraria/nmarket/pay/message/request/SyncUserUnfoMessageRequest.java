/*
 * Wraps a single user-information string as the request body under the UserInfo key, with command
 * ID 18 fixed at construction.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* 
 * 同步用户信息（UserUnfo）请求
 * 
 */
public class SyncUserUnfoMessageRequest extends
		BaseRequest {
	private static final long serialVersionUID = -2476715028007085164L;
	private String UserInfo;

	public SyncUserUnfoMessageRequest(String userInfo) {
		super();
		CommandID = 18;
		UserInfo = userInfo;
	}
	
	/**
	 * A null or empty string yields an empty JSON object rather than a UserInfo key.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jobject = new JSONObject();
		if (!TextUtils.isEmpty(UserInfo))
			jobject.put("UserInfo", UserInfo);
		return jobject;
	}
}
