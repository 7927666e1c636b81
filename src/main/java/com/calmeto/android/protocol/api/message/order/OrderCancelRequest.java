/*
 * Only the order id, sent as the orderId form parameter.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderCancelRequest 的参数
 */
public class OrderCancelRequest extends Request {
	public String orderId;
}
