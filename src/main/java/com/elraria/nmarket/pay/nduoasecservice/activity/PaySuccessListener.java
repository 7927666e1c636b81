/*
 * Handles the reply to a request shown with a progress titled by titleResId. A reply with retCode
 * 0 calls paySucc on the activity, and anything else, a null reply included, brings back the main
 * dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

final class PaySuccessListener extends ProgressYeepayListener {

    private PayActivity activity;
    
    PaySuccessListener(PayActivity activity, Activity context, int titleResId) {
        super(context, titleResId);
        this.activity = activity;
    }
    
    @Override
    public final void onPostExeute(BaseResponse baseResponese) {
        // The base-class handling runs first, before the result is checked.
        super.onPostExeute(baseResponese);
        
        if (baseResponese != null && baseResponese.getRetCode() == 0) {
            activity.paySucc();
        } else {
            activity.showMainDialog();
        }
    }
}
