/*
 * passwordVerified is a Boolean, so it can be null, and the pay page treats null as not verified.
 */
package com.calmeto.android.protocol.request;

import com.calmeto.android.sdk.core.protocol.Response;

/**
 * 交易密码校验的结果
 */
public class PwdVerifyResult extends Response {
	public int resultCode;
	public String errorMsg;
	public Boolean passwordVerified;
}
