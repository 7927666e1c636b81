/*
 * Hooks the payment plugin, built from an init request and a plain Activity, into the pay-type
 * flow; when it finishes, the holder's PayActivity runs queryPayResult(true) to learn the outcome.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay.TenPayHandler;

/**
 * * infact imp.
 * */
final class TenPayHandlerImpl extends TenPayHandler {

	private PayTypeItemClickListener holder = null;

	TenPayHandlerImpl(final PayTypeItemClickListener listener,
			final Activity activity, final TenPayInitMessageRequest request) {
		super(activity, request);
		this.holder = listener;

	}

	@Override
	public void onAfterHandler() {
		this.holder.activity.queryPayResult(true);
	}
}
