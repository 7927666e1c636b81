/*
 * Passes the activity, url, key, spaceid and channel straight to its superclass; when it finishes,
 * nothing further is called on PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin.HanXinHandler;

/**
 * * infact imp.
 * */
final class HanXinPayHandlerWrapper extends HanXinHandler {

	private PayTypeItemClickListener holder = null;

	HanXinPayHandlerWrapper(final PayTypeItemClickListener listener, final PayActivity activity, final String url,
			final String key, final String spaceid, final int channel) {
		super(activity, url, key, spaceid, channel);
		this.holder = listener;

	}

	@Override
	public void onAfterHandler() {
	}
}
