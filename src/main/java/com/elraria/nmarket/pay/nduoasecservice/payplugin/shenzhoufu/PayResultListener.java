/*
 * Receives the result of the card payment request: it always closes the form with the back
 * animation, and runs the follow-up step only when the response code is 0.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

final class PayResultListener extends ProgressYeepayListener {
	
	/**
	 * Kept only to reach the shared ShenZhouFuHandler.
	 */
	private SubmitClickListener submitListener;

	PayResultListener(SubmitClickListener submitClickListener, Activity act, int resId) {
		super(act, resId);
		this.submitListener = submitClickListener;
	}

	@Override
	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		submitListener.handler.backAnim();
		if (response.getRetCode() == 0)
			submitListener.handler.onAfterHandler();
	}
}
