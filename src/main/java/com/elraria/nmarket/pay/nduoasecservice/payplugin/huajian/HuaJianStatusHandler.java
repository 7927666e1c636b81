/*
 * Turns each delayed message with code 1, which HuaJianPayHandler posts every 500 ms, into another
 * getFirstSMSSendStatus check; other codes are ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import android.os.Handler;
import android.os.Message;

final class HuaJianStatusHandler extends Handler {
	private HuaJianPayHandler handler;

	HuaJianStatusHandler(HuaJianPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			handler.getFirstSMSSendStatus();
			break;

		default:
			break;
		}
	}
}
