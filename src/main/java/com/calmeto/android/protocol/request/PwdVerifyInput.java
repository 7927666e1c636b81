/*
 * Command, phone number and untrimmed password, all set by the pay page.
 */
package com.calmeto.android.protocol.request;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 交易密码校验的输入
 */
public class PwdVerifyInput extends Request {
	public String command;
	public String phoneNo;
	public String tradePassword;
}
