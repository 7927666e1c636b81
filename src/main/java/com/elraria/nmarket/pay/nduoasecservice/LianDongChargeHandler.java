/*
 * Subclasses LianDongPayHandler for the charge flow, built with the config and a bill id. When
 * onAfterHandler runs, it plays the helper's backAnim and then reports the helper's chargeTransId,
 * reached through the LianDongPayListener owner chain.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper.LianDongConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong.LianDongPayHandler;

final class LianDongChargeHandler extends LianDongPayHandler {
    LianDongChargeHandler(LianDongPayListener vowner,
                          PayActivity payActivity, LianDongConfig config,
                          String billId) {
        super(payActivity, config, billId);
        this.owner = vowner;
    }

    public final void onAfterHandler() {
        // The id reported is the helper's chargeTransId, not the billId given to the constructor.
        this.owner.owner.chargeHelper.backAnim();
        this.owner.owner.chargeHelper
                .onAfterHandler(this.owner.owner.chargeHelper.chargeTransId);
    }

    private LianDongPayListener owner;
}
