/*
 * Subclasses TenPayHandler for the charge flow, passing the init request on to the base handler.
 * When onAfterHandler runs, it plays the helper's backAnim and then reports the helper's
 * chargeTransId, reached through the ChargeTransIdListener owner chain.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay.TenPayHandler;

final class TenPayChargeHandler extends TenPayHandler {
    TenPayChargeHandler(ChargeTransIdListener vowner, Activity context,
                        TenPayInitMessageRequest tenPayInitMessageRequest) {
        super(context, tenPayInitMessageRequest);
        this.owner = vowner;
    }

    public final void onAfterHandler() {
        this.owner.owner.chargeHelper.backAnim();
        this.owner.owner.chargeHelper
                .onAfterHandler(this.owner.owner.chargeHelper.chargeTransId);
    }

    private ChargeTransIdListener owner;
}
