/*
 * Click listener whose only job is to call the helper's backAnim, the same call the charge
 * handlers make when a charge completes.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	BackClickListener(UserChargeHelper vchargeHelper) {
		this.chargeHelper = vchargeHelper;
	}

	public final void onClick(View v) {
		this.chargeHelper.backAnim();
	}

	private UserChargeHelper chargeHelper;
}
