/*
 * Callback for the session start: after the base class has handled the response, return code 0
 * moves PayActivity on to remote pricing, and any other code is logged and passed to payFail.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.StartTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

/**
 * * begin session, then request the pricing or report the failure
 * */
final class BeginSessionListener extends
		StartTask.ProgessOnBegSessionListener {

	private PayActivity payActivity;

	BeginSessionListener(final PayActivity activity, final Activity context,
			final int type) {
		super(context, type);
		this.payActivity = activity;
	}

	@Override
	public void onAfterBegSession(final BaseResponse response) {
		super.onAfterBegSession(response);
		// Assumes a non-null response; the return code goes to payFail unchanged.
		int retcode = response.getRetCode();
		if (retcode == 0) {
			payActivity.remotePricing();
		} else {
			LogUtil.e("beging session fail");
			payActivity.payFail(retcode);
		}
	}
}
