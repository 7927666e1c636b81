/*
 * Button listener for the offline alert raised before the first charge query; pressing it finishes
 * the hosting activity, closing the whole screen.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.content.DialogInterface;

final class ChargeNetworkFinishListener implements DialogInterface.OnClickListener {
	private QuerChargeHandler handler;

	ChargeNetworkFinishListener(QuerChargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.mContext.finish();
	}
}
