/*
 * Turns an account-binding request, command 532, into a body with an integer account type and an
 * optional account ID string.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BindAccountMessageRequest
 * 
 * 绑定三方账户
 * */
public class BindAccountMessageRequest extends BaseRequest {

	private static final long serialVersionUID = 6255090638161692446L;

	/**
	 * 绑定类型
	 */
	public int AccountType;

	/**
	 * 手机号、邮箱
	 */
	public String AccountID;

	/**
	 * This is the only constructor, so the type and ID must be set through the setters or public
	 * fields before toJson is called.
	 */
	public BindAccountMessageRequest() {
		CommandID = 532;
	}

	/**
	 * 获取账户ID
	 * 
	 * @return
	 */
	public String getAccountID() {
		return AccountID;
	}

	/**
	 * 获取绑定类型
	 * 
	 * @return
	 */
	public int getAccountType() {
		return AccountType;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();

		// AccountType is always written, so an unset value goes out as 0; AccountID is dropped
		// when it is null or empty.
		body.put("AccountType", AccountType);

		if (!TextUtils.isEmpty(AccountID))
			body.put("AccountID", AccountID);

		return body;
	}

	/**
	 * 设定账户ID
	 * 
	 * @param AccountID
	 */
	public void setAccountID(String AccountID) {
		this.AccountID = AccountID;
	}

	/**
	 * 设定绑定类型
	 * 
	 * @param AccountType
	 */
	public void setAccountType(int AccountType) {
		this.AccountType = AccountType;
	}
}
