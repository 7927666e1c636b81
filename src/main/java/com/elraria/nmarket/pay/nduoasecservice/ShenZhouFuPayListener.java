/*
 * Last step of the card charge. On a zero return code it runs the helper's backAnim and reports
 * the helper's chargeTransId to helper.onAfterHandler; that id was stored earlier by
 * ShenZhouFuChargeListener. Other codes get only the base handling.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

final class ShenZhouFuPayListener extends ProgressYeepayListener {
	ShenZhouFuPayListener(ShenZhouFuChargeListener vowner,
			Activity context, int progressResId) {
		super(context, progressResId);
		this.owner = vowner;
	}

	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		if (response.getRetCode() == 0) {
			this.owner.owner.chargeHelper.backAnim();
			this.owner.owner.chargeHelper
					.onAfterHandler(this.owner.owner.chargeHelper.chargeTransId);
		}
	}

	private ShenZhouFuChargeListener owner;
}
