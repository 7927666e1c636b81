/*
 * Carries an authentication type, name and password for command 7, and serialises only the ones
 * that are set.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* 用户授权消息：该消息用于向服务器报告用户的授权请求
 * 
 */

public class UserAuthMessageRequest extends BaseRequest {

	private static final long serialVersionUID = -2245219198711542894L;
	
	/**
	 * Boxed so that the no-argument constructor leaves it null and getJSONObject can leave it out.
	 */
	private Integer AuthType;
	private String AuthName;
	private String Password;

	public UserAuthMessageRequest() {
		super();
		CommandID = 7;
	}
	public UserAuthMessageRequest(int authType , String authName , String password){
		super();
		CommandID = 7;
		AuthType = authType;
		AuthName = authName;
		Password = password;
	}

	public String getAuthName() {
		return AuthName;
	}

	/**
	 * Requires AuthType to have been set, because unboxing a null Integer throws
	 * NullPointerException.
	 */
	public int getAuthType() {
		return AuthType;
	}

	/**
	 * AuthType is added only when non-null, and name and password only when non-empty, so a
	 * default instance serialises to an empty object.
	 */
	public JSONObject getJSONObject() throws JSONException {
		JSONObject jobject = new JSONObject();
		if (AuthType!=null)
		jobject.put("AuthType", AuthType);
		if (!TextUtils.isEmpty(AuthName))
			jobject.put("AuthName", AuthName);
		if (!TextUtils.isEmpty(Password))
			jobject.put("Password", Password);
		return jobject;
	}

	public String getPassword() {
		return Password;
	}

	public void setAuthName(String authName) {
		AuthName = authName;
	}

	public void setAuthType(int authType) {
		AuthType = authType;
	}

	public void setPassword(String password) {
		Password = password;
	}


}
