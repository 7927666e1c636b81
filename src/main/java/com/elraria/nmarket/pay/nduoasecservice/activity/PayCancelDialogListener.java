/*
 * Pay-dialog button handler whose click only cancels the dialog; no payment step runs and the
 * activity stays on its current screen.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * the pay dialog cancel listener
 * */
final class PayCancelDialogListener implements DialogInterface.OnClickListener {

	private PayTypeItemClickListener holder = null;

	PayCancelDialogListener(final PayTypeItemClickListener activity) {
		super();
		this.holder = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
