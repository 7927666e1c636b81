/*
 * Connects the payment plugin to PayActivity through a config and a description; when the plugin
 * finishes, PayActivity checks the transaction again with queryPayResult(true).
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong.LianDongPayHandler;

/**
 * * infact imp.
 * */
final class LianDongPayHandlerImpl extends LianDongPayHandler {

	private PayTypeItemClickListener holder = null;

	LianDongPayHandlerImpl(final PayTypeItemClickListener listener, final PayActivity activity,
			final PayConfigHelper.LianDongConfig config, final String desc) {
		super(activity, config, desc);
		this.holder = listener;

	}

	@Override
	public void onAfterHandler() {
		// 补充查询交易
		this.holder.activity.queryPayResult(true);
	}
}
