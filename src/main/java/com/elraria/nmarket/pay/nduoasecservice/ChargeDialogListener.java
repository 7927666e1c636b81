/*
 * Progress listener for a request sent from a YDialog. After the base handling, a zero return code
 * dismisses the dialog, runs the helper's backAnim and passes the helper's chargeTransId to
 * onAfterHandler. Any other code leaves the dialog open.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class ChargeDialogListener extends ProgressYeepayListener {
	ChargeDialogListener(CardPayResponseListener vowner,
			Activity context, int progressResId, YDialog vdialog) {
		super(context, progressResId);
		this.owner = vowner;
		this.dialog = vdialog;
	}

	public final void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		if (response.getRetCode() == 0) {
			this.dialog.dismiss();
			this.owner.owner.helper.backAnim();
			this.owner.owner.helper
					.onAfterHandler(this.owner.owner.helper.chargeTransId);
		}
	}

	private final YDialog dialog;
	private CardPayResponseListener owner;
}
