/*
 * Process-wide singleton. init stores the wares id, each new PayRequest registers itself as
 * request, and PayProxyActivity reads that request.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.Context;

/**
 * 应用与支付 SDK 的连接：记下应用的商品编号和待支付的请求
 */
public class PayConnect {
	private static PayConnect instance;

	String waresId;
	PayRequest request;

	private PayConnect() {
	}

	public static synchronized PayConnect getInstance(Context context) {
		if (instance == null) {
			instance = new PayConnect();
		}
		return instance;
	}

	public void init(String waresId) {
		this.waresId = waresId;
	}
}
