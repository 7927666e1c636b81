/*
 * Charge button handler: while IFACTIVE is false it shows the activation prompt. Otherwise it
 * clears isChargeSetDefault and runs a new ChargeHelperWithMain1 on main2, stored as the
 * activity's chargeHelper.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

/**
 * the charge button click listener
 * */
final class ChargeClickListener implements View.OnClickListener {

	ChargeClickListener(final PayActivity activity) {
		super();
		this.activity = activity;
	}

	final PayActivity activity;

	@Override
	public void onClick(final View view) {
		if (!PayActivity.IFACTIVE) {// 需要激活
			this.activity.showAlertActiveDlg();
		} else {// 直接
			this.activity.isChargeSetDefault = false;
			this.activity.chargeHelper = new ChargeHelperWithMain1(this,
					this.activity, this.activity.main2);
			this.activity.chargeHelper.handler();
		}

	}

}
