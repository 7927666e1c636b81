/*
 * Hides the mainCpInfo view when tapped and removes any pending message 4 from the activity's
 * handler.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class HideCpInfoClickListener implements View.OnClickListener {

    private PayActivity activity;
    
    HideCpInfoClickListener(PayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Acts only while the view is visible, so a tap on a view that is already hidden does
        // nothing.
        if (activity.mainCpInfo.getVisibility() == View.VISIBLE) {
            activity.mainCpInfo.setVisibility(View.GONE);
            activity.mHandler.removeMessages(4);
        }
    }
    
}
