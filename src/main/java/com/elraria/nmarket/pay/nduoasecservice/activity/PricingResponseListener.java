/*
 * Stores a successful pricing reply on the activity and decrypts its two keys with RANDOM_KEY into
 * mTmpHelper. The next step depends on whether a transaction id came back. With one, the cached
 * entry for this ware and charge point is removed and the main dialog is shown. Without one, the
 * free-use state is cached and the screen either shows DIALOG_FREE or closes with RESULT_OK.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.PricingMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;

/**
 * remote pricing request callback
 */
final class PricingResponseListener extends ProgressYeepayListener {
    
    private PayActivity activity;
    
    PricingResponseListener(PayActivity activity, Activity context, int titleResId) {
        super(context, titleResId);
        this.activity = activity;
    }

    @Override
    public final void onPostExeute(BaseResponse baseResponese) {
        super.onPostExeute(baseResponese);
        
        if (baseResponese != null && baseResponese.getRetCode() == 0) {
            // The cast relies on a reply with retCode 0 being a PricingMessageResponse.
            activity.mPricingMessageResponse = (PricingMessageResponse) baseResponese;
            String transid = activity.mPricingMessageResponse.getTransID();
            String tmp = activity.mPricingMessageResponse.getAppRespKey();
            String appRespKey = DesProxy.doDec(tmp, PayActivity.RANDOM_KEY);
            tmp = activity.mPricingMessageResponse.getAppModKey();
            String appModKey = DesProxy.doDec(tmp, PayActivity.RANDOM_KEY);
            
            // Both decrypted keys are stored in mTmpHelper under these fixed names, whichever
            // branch follows.
            activity.mTmpHelper.put("AppRespKey", appRespKey);
            activity.mTmpHelper.put("AppModKey", appModKey);
            
            if (transid != null && !"".equals(transid)) {
                // The cache key is WaresId and ChargePoint joined by '|', for example "W1|C2".
                String key = activity.WaresId + "|" + activity.ChargePoint;
                activity.mHelper.remove(key);
                activity.showMainDialog();
            } else {
                String key = activity.WaresId + "|" + activity.ChargePoint;
                activity.mFeeType = activity.mPricingMessageResponse.getFeeType();
                // mFreeUseCount is the server's count plus one, while the cached string below
                // keeps the raw count.
                activity.mFreeUseCount = activity.mPricingMessageResponse.getFreeuseCount() + 1;
                activity.mEndTime = activity.mPricingMessageResponse.getEndTime();
                
                // The cached value has five parts separated by '|': fee type, free-use count, end
                // time, a constant 0 and the current hour string.
                String v = activity.mPricingMessageResponse.getFeeType()
                        + "|"
                        + activity.mPricingMessageResponse.getFreeuseCount()
                        + "|"
                        + activity.mPricingMessageResponse.getEndTime() + "|" + 0 + "|"
                        + StringUtil.getHourString();
                activity.mHelper.put(key, v);
                
                // The "tip" flag, read as false when missing, decides between showing the free-use
                // dialog and finishing at once with RESULT_OK.
                if (!activity.mHelper.getBoolean("tip", false)) {
                    activity.showDialog(PayActivity.DIALOG_FREE);
                } else {
                    activity.finished(Activity.RESULT_OK);
                }
            }
        } else {
            LogUtil.e("pricing fail");
            // With a null reply payFail gets -1. Otherwise it gets the server's retCode.
            activity.payFail(baseResponese != null ? baseResponese.getRetCode() : -1);
        }
    }
}
