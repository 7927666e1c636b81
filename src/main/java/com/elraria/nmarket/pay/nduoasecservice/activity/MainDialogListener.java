/*
 * Dialog button handler that, for any button, asks the activity to show its main dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class MainDialogListener implements DialogInterface.OnClickListener {
	MainDialogListener(PayActivity activity) {
		this.activity = activity;
	}
	private PayActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showMainDialog();
	}
}
