/*
 * Activation helper whose result callback sends PayActivity on to remote pricing when activation
 * succeeds, or back to its activation UI when it fails.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

/**
 * * the active impl .
 * */
final class ActiveHandler extends UserActiveHelper {

	private ActiveDialogListener parentListener = null;

	ActiveHandler(final ActiveDialogListener listener, final PayActivity activity) {
		super(activity, false);
		this.parentListener = listener;
	}

	@Override
	public void onAfterHandler(final boolean flag) {
		if (flag) {
			// The activity is reached through the dialog listener's holder chain, so that chain
			// must be non-null when the callback fires.
			this.parentListener.holder.activity.remotePricing();
		} else {
			this.parentListener.holder.activity.changeActiveUI(true);
		}
	}
}
