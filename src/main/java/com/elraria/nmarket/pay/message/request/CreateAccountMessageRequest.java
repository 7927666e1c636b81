/*
 * Builds command 519 with a body of user ID, external account, pay password, password and an
 * SMS-notification flag. Each string is written only when it is non-null and non-empty, while the
 * flag is always written.
 */
package com.elraria.nmarket.pay.message.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CreateAccountMessageRequest
 * 
 *  创建账户
 * 
 * */
public class CreateAccountMessageRequest extends BaseRequest {
	private static final long serialVersionUID = -7098093395295424978L;

	/**
	 * 用户ID
	 */
	public String UserID;

	/**
	 * 外部账号
	 */
	public String ExAccountID;

	/**
	 * 支付密码
	 */
	public String PayPwd;

	/**
	 * 用户密码
	 */
	public String Password;

	/**
	 * 是否短信通知
	 */
	public int ifSmsNotify = 1;

	/**
	 * Leaves every string field null and ifSmsNotify at its default of 1, so toJson would produce
	 * a body holding only ifSmsNotify: 1.
	 */
	public CreateAccountMessageRequest() {
		super();
		CommandID = 519;
	}

	/**
	 * @param UserID
	 *            用户ID
	 * @param ExAccountID
	 *            外部账号
	 * @param PayPwd
	 *            支付密码
	 * @param Password
	 *            用户密码
	 * @param ifSmsNotify
	 *            是否短信通知
	 */
	public CreateAccountMessageRequest(String UserID, String ExAccountID,
			String PayPwd, String Password, int ifSmsNotify) {
		super();
		CommandID = 519;
		this.UserID = UserID;
		this.ExAccountID = ExAccountID;
		this.PayPwd = PayPwd;
		this.Password = Password;
		this.ifSmsNotify = ifSmsNotify;
	}

	@Override
	public JSONObject getJSONObject() throws JSONException {
		JSONObject body = new JSONObject();
		if (!TextUtils.isEmpty(UserID))
			body.put("UserID", UserID);
		if (!TextUtils.isEmpty(ExAccountID))
			body.put("ExAccountID", ExAccountID);
		if (!TextUtils.isEmpty(PayPwd))
			body.put("PayPwd", PayPwd);
		if (!TextUtils.isEmpty(Password))
			body.put("Password", Password);
		// Written with no condition, because an int has no unset state; both 0 and 1 reach the
		// body as given.
		body.put("ifSmsNotify", ifSmsNotify);
		return body;
	}

}
