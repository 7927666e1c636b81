/*
 * Dialog button handler that opens DAILG_CARD_CHARGE_NO_STATUS on PayActivity, the same dialog
 * CardChargeListener shows for return code 309.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * dialog button listener that shows dialog 1005
 * */
final class ShowDialogClickListener implements DialogInterface.OnClickListener {

	private PayActivity activity;

	ShowDialogClickListener(final PayActivity ac) {
		super();
		this.activity = ac;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.showDialog(PayActivity.DAILG_CARD_CHARGE_NO_STATUS);
	}
}
