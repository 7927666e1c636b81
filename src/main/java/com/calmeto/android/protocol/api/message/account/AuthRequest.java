/*
 * Card number and phone number, sent as the cardNo and phoneNo form parameters.
 */
package com.calmeto.android.protocol.api.message.account;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 AuthRequest 的参数
 */
public class AuthRequest extends Request {
	public String cardNo;
	public String phoneNo;
}
