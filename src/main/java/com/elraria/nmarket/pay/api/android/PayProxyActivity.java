/*
 * Copies the pending request's parameters and signature into a copy of its own intent before the
 * parent activity starts.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.Intent;
import android.os.Bundle;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;

/**
 * 支付界面的入口：把 PayConnect 里待支付的请求交给 SDK 的支付界面，支付结果直接返回给调用者
 */
public class PayProxyActivity extends PayActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PayRequest request = PayConnect.getInstance(this).request;
		if (request != null) {
			Intent intent = new Intent(getIntent());
			request.putInto(intent);
			// Done before super.onCreate so the parent already sees the replaced intent. With no
			// pending request the original intent is kept.
			setIntent(intent);
		}
		super.onCreate(savedInstanceState);
	}
}
