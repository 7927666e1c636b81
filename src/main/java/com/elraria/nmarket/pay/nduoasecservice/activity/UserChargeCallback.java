/*
 * Links UserChargeHelper to the payment screen. It switches between main1 and main2 the same way
 * the pay callbacks do, and hands the charge transaction back to the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.UserChargeHelper;

final class UserChargeCallback extends UserChargeHelper {
    
    private CardChargeListener parent;
    
    UserChargeCallback(CardChargeListener parent, PayActivity activity, ViewGroup chargeContainer) {
        super(activity, chargeContainer, null);
        this.parent = parent;
    }

    public final void backAnim() {
        parent.activity.isRootIndex = true;
        parent.activity.main1.setVisibility(View.VISIBLE);
        parent.activity.main2.setVisibility(View.GONE);
    }

    public final void goAnim() {
        parent.activity.isRootIndex = false;
        parent.activity.main1.setVisibility(View.GONE);
        parent.activity.main2.setVisibility(View.VISIBLE);
    }

    public final void onAfterHandler(String transid) {
        // ChargeTransID is set before query is called, so the transaction id of this charge is
        // already on the activity when the query starts.
        parent.activity.ChargeTransID = transid;
        parent.activity.query();
    }
    
}
