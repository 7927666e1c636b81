/*
 * Button listener for the offline alert raised when a further charge page is requested; as with
 * the first query, pressing it finishes the hosting activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.content.DialogInterface;

final class ChargePagingCancelListener implements DialogInterface.OnClickListener {
	private QuerChargeHandler handler;

	ChargePagingCancelListener(QuerChargeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.mContext.finish();
	}
}
