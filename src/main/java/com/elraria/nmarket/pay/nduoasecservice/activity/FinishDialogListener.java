/*
 * Exit-dialog confirm handler: any button press ends the payment screen through finished(0) on the
 * ExitKeyListener's activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
	FinishDialogListener(final ExitKeyListener holder) {
		super();
		this.holder = holder;
	}

	private ExitKeyListener holder = null;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.holder.activity.finished(0);
	}
}
