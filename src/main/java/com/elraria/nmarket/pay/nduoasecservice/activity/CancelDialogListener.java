/*
 * Exit-dialog button handler whose click only cancels the dialog, so the activity stays open and
 * no payment step runs.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * the exit dialog cancel listener
 * */
final class CancelDialogListener implements DialogInterface.OnClickListener {
	CancelDialogListener(final ExitKeyListener holder) {
		super();
		this.holder = holder;
	}

	private ExitKeyListener holder = null;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
