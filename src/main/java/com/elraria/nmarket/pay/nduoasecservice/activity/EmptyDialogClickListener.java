/*
 * Dialog button listener whose click does nothing, so the button only closes the dialog, as
 * AlertDialog buttons do by default.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    EmptyDialogClickListener(PayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
