/*
 * Holds the orderId whose final result fills the result page.
 */
package com.calmeto.android.protocol.api.message.request;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 ResultQueryRequest 的参数
 */
public class ResultQueryRequest extends Request {
	public String orderId;
}
