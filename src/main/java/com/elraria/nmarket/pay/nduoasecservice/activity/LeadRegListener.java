/*
 * Handles the server reply to a request shown with a progress titled by titleResId. A success
 * moves the activity on to leadReg. Any other outcome shows a toast and returns to the main
 * dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyToastView;

final class LeadRegListener extends ProgressYeepayListener {

    private PayActivity activity;
    
    LeadRegListener(PayActivity activity, Activity context, int titleResId) {
        super(context, titleResId);
        this.activity = activity;
    }
    
    @Override
    public final void onPostExeute(BaseResponse baseResponese) {
        // The base-class handling of the response runs first, before either branch.
        super.onPostExeute(baseResponese);
        
        if (baseResponese != null && baseResponese.getRetCode() == 0) {
            activity.leadReg();
        } else {
            // A null response or an empty error text falls back to the fixed retry message.
            String msg = baseResponese != null ? baseResponese.getErrorMsg() : null;
            if (TextUtils.isEmpty(msg)) {
                msg = "支付失败，请重试！";
            }
            MyToastView.show(activity, msg);
            activity.showMainDialog();
        }
    }
    
}
