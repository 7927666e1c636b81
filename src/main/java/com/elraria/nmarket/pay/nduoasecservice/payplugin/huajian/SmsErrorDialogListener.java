/*
 * Runs when the send-failure dialog is confirmed: it closes the progress indicator, resets the
 * stored send status and unregisters the send receiver, ending the attempt without calling
 * onAfterHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import android.content.DialogInterface;

final class SmsErrorDialogListener implements
		DialogInterface.OnClickListener {
	private HuaJianPayHandler handler;

	SmsErrorDialogListener(HuaJianPayHandler handler) {
		this.handler = handler;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(handler.progressDialog != null)
			handler.progressDialog.dismiss();
		handler.resetSmsSharedData();
		handler.unregisterReceiver();
	}
}
