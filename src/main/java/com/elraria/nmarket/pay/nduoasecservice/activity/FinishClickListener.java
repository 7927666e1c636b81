/*
 * Dialog button listener holding the PayActivity. The dialog and the which argument are ignored,
 * so every button it is attached to leads to the same outcome.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 
 * 提示框中点击取消的Listener
 *
 */
final class FinishClickListener implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    FinishClickListener(PayActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the whole payment screen with RESULT_CANCELED.
     */
    public final void onClick(DialogInterface dialog, int which) {
        activity.finished(Activity.RESULT_CANCELED);
    }
}
