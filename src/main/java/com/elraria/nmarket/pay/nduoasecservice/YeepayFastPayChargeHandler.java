/*
 * Subclasses YeepayFastPayHandler for the charge flow. It passes the bill id, product number, card
 * type and charge type on, with null as the fourth base argument. Its onAfterHandler does nothing,
 * so completion never reaches the helper from here.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepayfastpay.YeepayFastPayHandler;

final class YeepayFastPayChargeHandler extends YeepayFastPayHandler {
	YeepayFastPayChargeHandler(ChargeTransIdListener vowner,
			PayActivity payActivity, String billID, String merProductNo,
			String cardType, int chargeType) {
		super(payActivity, billID, merProductNo, null, cardType,
				chargeType);
		this.owner = vowner;
	}

	public final void onAfterHandler() {
	}

	private ChargeTransIdListener owner;
}
