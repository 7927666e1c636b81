/*
 * Charge helper started from a pay-type item; unlike the Default and Main1 variants it forwards
 * maxChargeCash to UserChargeHelper. It shows main2 on entry, shows main1 again on return, and
 * queries the charge once it finishes.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.UserChargeHelper;

final class ChargeHelperWithInput extends UserChargeHelper {
	private PayTypeItemClickListener holder = null;

	ChargeHelperWithInput(final PayTypeItemClickListener listener,
			final PayActivity activity, final ViewGroup root, final String maxChargeCash) {
		super(activity, root, maxChargeCash);
		this.holder = listener;

	}

	@Override
	public void backAnim() {
		this.holder.activity.isRootIndex = true;
		this.holder.activity.main1.setVisibility(View.VISIBLE);
		this.holder.activity.main2.setVisibility(View.GONE);
	}

	@Override
	public void goAnim() {
		this.holder.activity.isRootIndex = false;
		this.holder.activity.main1.setVisibility(View.GONE);
		this.holder.activity.main2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAfterHandler(final String chargeTransId) {
		// The id is stored first so that it is already in place when query() runs.
		this.holder.activity.ChargeTransID = chargeTransId;
		this.holder.activity.query();
	}
}
