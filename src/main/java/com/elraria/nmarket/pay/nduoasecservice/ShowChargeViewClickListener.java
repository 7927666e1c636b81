/*
 * Moves the charge screen to its first layout: it hides the keyboard, makes chargeLy1 the visible
 * section and sets the title text.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class ShowChargeViewClickListener implements View.OnClickListener {
    private UserChargeHelper helper;

    ShowChargeViewClickListener(UserChargeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        this.helper.hideKeyBoard();
        this.helper.setVisibility(this.helper.chargeLy1);
        this.helper.titleView.setText("虚拟币充值");
    }
}
