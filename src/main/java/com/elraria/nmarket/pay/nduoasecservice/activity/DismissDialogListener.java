/*
 * Dialog button handler for the pay-result query flow, which reaches its QueryPayResultListener
 * host to close the host's progress display.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * dismisses the progress and the dialog
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    
    private QueryPayResultListener host;
    
    DismissDialogListener(QueryPayResultListener host) {
        this.host = host;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        // The host's dismissPD runs before the clicked dialog itself is dismissed.
        host.dismissPD();
        dialog.dismiss();
    }
    
}
