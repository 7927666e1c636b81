/*
 * Subclasses HanXinHandler for the charge flow and passes null as the base constructor's fourth
 * argument. Unlike the AliPay and TenPay charge handlers, its onAfterHandler does nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin.HanXinHandler;

final class HanXinChargeHandler extends HanXinHandler {
	HanXinChargeHandler(ChargeTransIdListener vowner,
			PayActivity payActivity, String interCode, String billID,
			int chargeType) {
		super(payActivity, interCode, billID, null, chargeType);
		this.owner = vowner;
	}

	public final void onAfterHandler() {
	}

	private ChargeTransIdListener owner;
}
