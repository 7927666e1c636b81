/*
 * Dialog button handler that shows the card-charge dialog and then schedules a delayed result
 * query on the PayActivity handler.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class QueryNowDialogListener implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    QueryNowDialogListener(PayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.showDialog(PayActivity.DIALOG_CARD_CHARGE);
        // Message what 1 reaches the handler 5000 ms after the dialog opens, which gives the
        // charge time before the handler runs.
        activity.mHandler.sendEmptyMessageDelayed(1, 5000);
    }
}
