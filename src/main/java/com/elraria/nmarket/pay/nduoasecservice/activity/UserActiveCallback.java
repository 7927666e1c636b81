/*
 * User-activation helper, built with true as its flag, whose finish hook calls paySucc on the
 * listener's activity whether or not the user canceled.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

final class UserActiveCallback extends UserActiveHelper {

	private UserActiveDialogListener parent;

	UserActiveCallback(UserActiveDialogListener parent, PayActivity activity) {
		super(activity, true);
		this.parent = parent;
	}

	@Override
	public void onAfterHandler(boolean isCanceled) {
		parent.activity.paySucc();
	}
}
