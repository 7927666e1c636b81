/*
 * Connects ShenZhouFuHandler to the payment screen. It swaps between the main1 and main2 panels as
 * the handler moves forward or back. When the handler finishes, it asks the activity to query the
 * pay result.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.message.request.ShenZhouFuPayMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.shenzhoufu.ShenZhouFuHandler;

final class ShenZhouFuCallback extends ShenZhouFuHandler {
    private PayTypeItemClickListener payTypeListener;

    ShenZhouFuCallback(PayTypeItemClickListener payTypeListener, PayActivity activity, ViewGroup container,
            ShenZhouFuPayMsgRequest request) {
        super(activity, container, request);
        this.payTypeListener = payTypeListener;
    }

    @Override
    public final void backAnim() {
        // isRootIndex true marks main1, the root panel, as showing again. It is changed together
        // with the visibility of both panels so the three stay consistent.
        payTypeListener.activity.isRootIndex = true;
        payTypeListener.activity.main1.setVisibility(View.VISIBLE);
        payTypeListener.activity.main2.setVisibility(View.GONE);
    }

    @Override
    public final void goAnim() {
        // Moving forward hides main1 and shows main2, the container this handler was given by
        // PayTypeItemClickListener.
        payTypeListener.activity.isRootIndex = false;
        payTypeListener.activity.main1.setVisibility(View.GONE);
        payTypeListener.activity.main2.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onAfterHandler() {
        payTypeListener.activity.queryPayResult(true);
    }
    
}
