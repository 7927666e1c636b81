package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    
    private PayActivity activity;
    
    FinishClickListener(PayActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finished(Activity.RESULT_CANCELED);
    }
}
