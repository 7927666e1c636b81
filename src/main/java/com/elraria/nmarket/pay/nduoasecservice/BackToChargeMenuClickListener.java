/*
 * Leaves a charge form. It hides the keyboard, shows chargeLy1 through the helper's setVisibility
 * and restores the fixed title text that ChargeTypeItemClickListener also sets.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class BackToChargeMenuClickListener implements View.OnClickListener {
	BackToChargeMenuClickListener(UserChargeHelper vchargeHelper) {
		this.chargeHelper = vchargeHelper;
	}

	public final void onClick(View v) {
		this.chargeHelper.hideKeyBoard();
		chargeHelper.setVisibility(chargeHelper.chargeLy1);
		chargeHelper.titleView.setText("虚拟币充值");
	}

	private UserChargeHelper chargeHelper;
}
