/*
 * View click listener that forwards every tap to the activity's payConfirm, whichever view was
 * clicked.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class PayConfirmClickListener implements View.OnClickListener {

    private PayActivity activity;
    
    PayConfirmClickListener(PayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        activity.payConfirm();
    }

}
