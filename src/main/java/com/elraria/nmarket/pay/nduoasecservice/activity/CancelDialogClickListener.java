/*
 * Dialog button listener that only cancels the dialog it is attached to, so the dialog closes and
 * nothing else happens.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    CancelDialogClickListener(PayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
