/*
 * Holds the orderId whose status the result page looks up.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderQueryRequest 的参数
 */
public class OrderQueryRequest extends Request {
	public String orderId;
}
