/*
 * Collects payment parameters in insertion order under lower-case keys, then writes them plus a
 * signvalue into an intent.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.Context;
import android.content.Intent;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次支付请求的参数。新建的请求就是 PayConnect 里待支付的请求，由 PayProxyActivity 交给支付界面。
 * 参数名不区分大小写，值都按字符串传给支付界面。
 */
public class PayRequest {
	private static final String[] SIGNED = { "waresid", "chargepoint", "quantity", "exorderno", "price", "keyflag" };

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/**
	 * Creating a request replaces any earlier pending one in PayConnect. waresid is preset only if
	 * init has run.
	 */
	public PayRequest(Context context) {
		PayConnect connect = PayConnect.getInstance(context);
		connect.request = this;
		if (connect.waresId != null) {
			addParam("waresid", connect.waresId);
		}
	}

	/**
	 * Lower-casing makes WaresId and waresid the same key, so the later value wins.
	 */
	public void addParam(String key, String value) {
		params.put(key.toLowerCase(), value);
	}

	public void addParam(String key, int value) {
		addParam(key, String.valueOf(value));
	}

	/** 请求的签名：各参数按固定顺序拼接后的摘要 */
	static String sign(Map<String, String> params) {
		// Keys are taken in SIGNED order whatever the insertion order, each followed by '&',
		// including the last. A missing key appends the text null, as in
		// waresid=1&chargepoint=null&.
		StringBuilder text = new StringBuilder();
		for (String key : SIGNED) {
			text.append(key).append('=').append(params.get(key)).append('&');
		}
		return DesProxy.md5Digest(text.toString());
	}

	void putInto(Intent intent) {
		for (Map.Entry<String, String> param : params.entrySet()) {
			intent.putExtra(param.getKey(), param.getValue());
		}
		// Written last, so a parameter named signvalue is overwritten.
		intent.putExtra("signvalue", sign(params));
	}
}
