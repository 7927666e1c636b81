/*
 * Passes the activity, hmac, acc, md, cp and amount straight to its superclass; its finish
 * callback calls nothing, so no pay-result query follows from here.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepayfastpay.YeepayFastPayHandler;

/**
 * * infact imp.
 * */
final class YeepayFastPayHandlerWrapper extends YeepayFastPayHandler {

	private PayTypeItemClickListener holder = null;

	YeepayFastPayHandlerWrapper(final PayTypeItemClickListener listener, final PayActivity activity, final String hmac,
			final String acc, final String md, final String cp, final int amount) {
		super(activity, hmac, acc, md, cp, amount);
		this.holder = listener;

	}

	@Override
	public void onAfterHandler() {
	}
}
