/*
 * Dialog button listener that starts an ActiveCheckCallback, whose result then decides between
 * remote pricing and changeActiveUI(true) on the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class PricingConfirmClickListener implements DialogInterface.OnClickListener {
    
    final PayActivity activity;
    
    PricingConfirmClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new ActiveCheckCallback(this, activity).handler();
    }
    
}
