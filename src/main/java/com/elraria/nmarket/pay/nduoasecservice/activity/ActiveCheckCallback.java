/*
 * Resumes the pricing confirmation once the UserActiveHelper reports its boolean to
 * onAfterHandler. A true result starts remote pricing on the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.UserActiveHelper;

final class ActiveCheckCallback extends UserActiveHelper {

    private PricingConfirmClickListener parent;
    
    ActiveCheckCallback(PricingConfirmClickListener parent, PayActivity activity) {
        super(activity, false);
        this.parent = parent;
    }
    
    @Override
    public final void onAfterHandler(boolean result) {
        // A false result instead calls changeActiveUI(true) on the activity, and no pricing
        // request is sent.
        if (result) {
            parent.activity.remotePricing();
        } else {
            parent.activity.changeActiveUI(true);
        }
    }
    
}
