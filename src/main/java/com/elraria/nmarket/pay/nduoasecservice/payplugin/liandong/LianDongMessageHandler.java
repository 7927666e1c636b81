/*
 * Dispatches delayed poll messages to the pay handler: what 1 rechecks the first send status, 2
 * rescans the inbox, 3 rechecks the second send status; other values are ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.os.Handler;
import android.os.Message;

final class LianDongMessageHandler extends Handler {

	private LianDongPayHandler payHandler;
	
	LianDongMessageHandler(LianDongPayHandler payHandler) {
		super();
		this.payHandler = payHandler;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			payHandler.getFirstSMSSendStatus();
			break;
		case 2:
			payHandler.getSMSReceiveMsg();
			break;
		case 3:
			payHandler.getSecondSMSSendStatus();
			break;
		}
	}
}
