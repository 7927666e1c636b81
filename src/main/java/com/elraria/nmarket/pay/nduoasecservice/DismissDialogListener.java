/*
 * Dialog button handler that dismisses the stored YDialog rather than the DialogInterface passed
 * to onClick.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	private DiankaChargeClickListener owner;
    private final YDialog dialog;
    DismissDialogListener(DiankaChargeClickListener owner, YDialog dialog) {
    	this.owner = owner;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }
}
