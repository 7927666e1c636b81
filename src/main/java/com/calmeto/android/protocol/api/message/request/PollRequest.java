/*
 * Holds the orderId polled after confirm and before the result query.
 */
package com.calmeto.android.protocol.api.message.request;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 PollRequest 的参数
 */
public class PollRequest extends Request {
	public String orderId;
}
