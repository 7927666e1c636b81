/*
 * Holds only the card number; cardQuery builds a new one for each lookup.
 */
package com.calmeto.android.protocol.api.message.request;

import com.calmeto.android.sdk.core.protocol.Request;

/**
 * 接口 CardQueryRequest 的参数
 */
public class CardQueryRequest extends Request {
	public String cardNo;
}
