/*
 * Positive button of the timeout dialog; it restarts inbox scanning.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class RetryListener implements OnClickListener {

	private LianDongPayHandler payHandler;

	RetryListener(LianDongPayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 30 matches LIANDONG_SMS_RECEIVED_TIMES, giving another full window; what 2 routes to
		// getSMSReceiveMsg after 500 ms.
		payHandler.times = 30;
		payHandler.handler.sendEmptyMessageDelayed(2, 500);
	}
	
}
