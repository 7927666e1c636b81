/*
 * Holds the orderId that the result page asks to refund.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderRefundRequest 的参数
 */
public class OrderRefundRequest extends Request {
	public String orderId;
}
