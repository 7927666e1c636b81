/*
 * Connects the card-payment handler to PayActivity. It is built on the given card request, moves
 * between main1 and main2 by toggling their visibility together with isRootIndex, and starts a
 * pay-result query once the handler finishes.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.message.request.YeePayCardPayMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard.GameCardPayHandler;

/**
 * * infact imp.
 * */
final class GameCardPayHandlerImpl extends GameCardPayHandler {

	private PayTypeItemClickListener holder = null;

	GameCardPayHandlerImpl(final PayTypeItemClickListener listener,
			final PayActivity activity, final ViewGroup root, final YeePayCardPayMsgRequest request) {
		super(activity, root, request);
		this.holder = listener;

	}

	@Override
	public void backAnim() {
		this.holder.activity.isRootIndex = true;
		this.holder.activity.main1.setVisibility(View.VISIBLE);
		this.holder.activity.main2.setVisibility(View.GONE);
	}

	@Override
	public void goAnim() {
		this.holder.activity.isRootIndex = false;
		this.holder.activity.main1.setVisibility(View.GONE);
		this.holder.activity.main2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAfterHandler() {
		// The same queryPayResult(true) call follows the payments in LianDongPayHandlerImpl and
		// TenPayHandlerImpl.
		this.holder.activity.queryPayResult(true);
	}
}
