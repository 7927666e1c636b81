/*
 * Holds only the card number, taken trimmed from the card page.
 */
package com.calmeto.android.protocol.api.message.request;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 BalanceQueryRequest 的参数
 */
public class BalanceQueryRequest extends Request {
	public String cardNo;
}
