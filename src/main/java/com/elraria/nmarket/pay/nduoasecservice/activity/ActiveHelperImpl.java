/*
 * Activation helper started from a clickable text span; a true result moves PayActivity on to
 * remote pricing, and false restores the activation UI.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

/**
 * * the active impl .
 * */
final class ActiveHelperImpl extends UserActiveHelper {

	private ActionClickableSpan holder = null;

	ActiveHelperImpl(final ActionClickableSpan listener, final PayActivity activity) {
		super(activity, false);
		this.holder = listener;
	}

	@Override
	public void onAfterHandler(final boolean flag) {
		if (flag) {
			// The activity comes from the span's activity field, not from the constructor
			// argument.
			this.holder.activity.remotePricing();
		} else {
			this.holder.activity.changeActiveUI(true);
		}
	}
}
