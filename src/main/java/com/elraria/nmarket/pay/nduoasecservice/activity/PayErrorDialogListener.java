/*
 * Dialog button handler that reports payment failure with code -1 through the activity of the
 * QueryPayResultListener it was given, whatever button was pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class PayErrorDialogListener implements DialogInterface.OnClickListener {
    
    private QueryPayResultListener host;
    
    PayErrorDialogListener(QueryPayResultListener host) {
        this.host = host;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        host.activity.payFail(-1);
    }
    
}
