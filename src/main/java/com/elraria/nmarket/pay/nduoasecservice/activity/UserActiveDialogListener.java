/*
 * Dialog button handler that starts user activation through a UserActiveCallback, so finishing
 * activation, canceled or not, ends in the activity's paySucc.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

final class UserActiveDialogListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	UserActiveDialogListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserActiveHelper activeHelper = new UserActiveCallback(this, activity);
		activeHelper.handler();

	}
}
