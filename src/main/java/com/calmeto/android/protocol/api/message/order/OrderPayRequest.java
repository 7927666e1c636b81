/*
 * Holds the orderId that pay sends to start payment of the order.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderPayRequest 的参数
 */
public class OrderPayRequest extends Request {
	public String orderId;
}
