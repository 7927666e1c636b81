/*
 * Order data copied from intent extras; productDesc, appId and hmac are not among its fields.
 */
package com.calmeto.android.protocol.api.message.order;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 OrderCreateRequest 的参数
 */
public class OrderCreateRequest extends Request {
	public String customerNumber;
	public String requestId;
	public String amount;
	public String productName;
	public String time;
}
