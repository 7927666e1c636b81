/*
 * Filled by PaymentApi decode: code comes from rCode, message from errorMsg, and body holds the
 * full JSON reply.
 */
package com.calmeto.android.protocol.api.message;

import org.json.JSONObject;

/**
 * 一次接口调用的结果：code 为 0 表示成功，body 为应答的全部内容
 */
public class Response extends com.calmeto.android.sdk.core.protocol.Response {
	public int code;
	public String message;
	public int failedStep;
	public JSONObject body;
}
