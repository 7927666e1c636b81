/*
 * Retry button for the pay-result query dialogs, which reaches the activity through its
 * QueryPayResultListener host.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * resets the request counter and schedules handler message 3 after three seconds
 */
final class RetryDialogListener implements DialogInterface.OnClickListener {
    
    private QueryPayResultListener host;
    
    RetryDialogListener(QueryPayResultListener host) {
        this.host = host;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        // requestCount is set back to 5 before message 3 is queued, so the retry starts from that
        // count.
        host.activity.requestCount = 5;
        host.activity.mHandler.sendEmptyMessageDelayed(3, 3000);
    }
    
}
