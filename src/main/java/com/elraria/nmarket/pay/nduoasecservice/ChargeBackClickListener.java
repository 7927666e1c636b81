/*
 * Back button on the charge screens: it hides the keyboard, returns to the first charge layout
 * chargeLy1 and restores the virtual-currency charge title.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class ChargeBackClickListener implements View.OnClickListener {
	private UserChargeHelper helper;
    ChargeBackClickListener(UserChargeHelper helper) {
        this.helper = helper;
    }

    public final void onClick(View view) {
        helper.hideKeyBoard();
        helper.setVisibility(helper.chargeLy1);
        helper.titleView.setText("虚拟币充值");
    }
}
