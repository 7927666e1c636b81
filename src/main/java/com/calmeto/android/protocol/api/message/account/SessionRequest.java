/*
 * Order data copied from the caller's intent extras, one field per form parameter; null fields are
 * left out.
 */
package com.calmeto.android.protocol.api.message.account;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 SessionRequest 的参数
 */
public class SessionRequest extends Request {
	public String customerNumber;
	public String requestId;
	public String amount;
	public String productName;
	public String productDesc;
	public String time;
	public String appId;
	public String hmac;
}
