/*
 * Click handler that closes the payment screen as cancelled by calling finished on the PayActivity
 * it was built with.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.View;

/**
 * 
 * 退出计费的Button
 */
final class FinishButtonListener implements View.OnClickListener{
	
	
	/**
	 * Keeps the activity so one listener instance can serve any button on that screen.
	 */
	private PayActivity activity;
	FinishButtonListener(PayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Leaves the payment flow, reporting RESULT_CANCELED to the caller.
	 */
	@Override
	public void onClick(View v) {
		activity.finished(Activity.RESULT_CANCELED);
	}
}
