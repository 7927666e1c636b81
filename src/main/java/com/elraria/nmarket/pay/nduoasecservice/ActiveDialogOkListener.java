/*
 * Closes the activation dialog when its button is clicked. If the helper's isLead flag is set, it
 * then reports a successful payment to the helper's activity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class ActiveDialogOkListener implements View.OnClickListener {
	private UserActiveHelper helper;
    private final YDialog dialog;
    ActiveDialogOkListener(UserActiveHelper helper, YDialog dialog) {
    	this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (helper.isLead) {
            helper.mActivity.paySucc();
        }
    }

}
