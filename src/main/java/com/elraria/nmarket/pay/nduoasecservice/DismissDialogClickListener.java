/*
 * Closes the YDialog given at construction when the view is clicked; the view that was clicked is
 * not used.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    private final YDialog dialog;
    private UserChargeHelper helper;

    DismissDialogClickListener(UserChargeHelper helper, YDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
