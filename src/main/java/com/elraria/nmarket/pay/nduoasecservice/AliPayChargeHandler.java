/*
 * Subclasses AliPayHandler for the charge flow. When onAfterHandler runs, it plays the helper's
 * backAnim and then passes the helper's chargeTransId to helper.onAfterHandler. It reaches the
 * helper through the owner chain of the ChargeTransIdListener.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.ProductDetail;

final class AliPayChargeHandler extends AliPayHandler {
    AliPayChargeHandler(ChargeTransIdListener vowner,
                        PayActivity payActivity, ProductDetail detail) {
        super(payActivity, detail, true);
        this.owner = vowner;
    }

    public final void onAfterHandler() {
        // The reported id is the helper's stored chargeTransId, not anything held by this handler.
        this.owner.owner.chargeHelper.backAnim();
        this.owner.owner.chargeHelper
                .onAfterHandler(this.owner.owner.chargeHelper.chargeTransId);
    }

    private ChargeTransIdListener owner;
}
