/*
 * Dialog button handler for the pay-result query flow. Its exit flag is fixed for each instance at
 * construction.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * dismisses the progress and the dialog, optionally reporting a failed payment
 */
final class PayFailDialogListener implements DialogInterface.OnClickListener {

    private QueryPayResultListener host;
    private final boolean exit;
    
    PayFailDialogListener(QueryPayResultListener host, boolean exit) {
        this.host = host;
        this.exit = exit;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        host.dismissPD();
        dialog.dismiss();

        if (exit) {
            // With exit true the activity gets payFail(-1), the same code PricingResponseListener
            // passes when no response arrives.
            host.activity.payFail(-1);
        }
    }
    
}
