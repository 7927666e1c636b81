/*
 * Subclasses HuaJianPayHandler for the charge flow, built with the config, a transaction id and
 * the product text. When onAfterHandler runs, it calls the helper's backAnim and then
 * helper.onAfterHandler with the helper's chargeTransId. It reaches the helper through the
 * HuaJianPayListener owner chain.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper.HuaJianConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian.HuaJianPayHandler;

final class HuaJianChargeHandler extends HuaJianPayHandler {
	HuaJianChargeHandler(HuaJianPayListener vowner,
			PayActivity payActivity, HuaJianConfig config,
			String chargeTransId, String productDesc) {
		super(payActivity, config, chargeTransId, productDesc);
		this.owner = vowner;
	}

	public final void onAfterHandler() {
		this.owner.owner.chargeHelper.backAnim();
		this.owner.owner.chargeHelper
				.onAfterHandler(this.owner.owner.chargeHelper.chargeTransId);
	}

	private HuaJianPayListener owner;
}
