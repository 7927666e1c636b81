/*
 * One orderId parameter, set from the order created earlier in the flow.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderConfirmRequest 的参数
 */
public class OrderConfirmRequest extends Request {
	public String orderId;
}
