/*
 * Dialog button handler that starts activation: any button press builds a new ActiveHandler for
 * the holder's PayActivity and runs it at once, so each click starts a separate activation run.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

final class ActiveDialogListener implements DialogInterface.OnClickListener {
	final PayTypeItemClickListener holder;

	ActiveDialogListener(final PayTypeItemClickListener activity) {
		super();
		this.holder = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final UserActiveHelper helper = new ActiveHandler(this,
				this.holder.activity);
		helper.handler();
	}
}
