/*
 * Cancel button of the reply-timeout dialog: no new message is posted, so scanning stops, and it
 * ends the flow by closing the progress dialog, resetting stored state and unregistering the
 * receiver.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class TimeoutCancelListener implements OnClickListener {

	private LianDongPayHandler payHandler;

	TimeoutCancelListener(LianDongPayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (payHandler.progressDialog != null) {
			payHandler.progressDialog.dismiss();
		}
		payHandler.resetSmsSharedData();
		payHandler.unregisterReceiver();
	}
}
