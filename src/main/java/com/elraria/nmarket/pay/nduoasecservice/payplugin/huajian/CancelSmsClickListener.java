/*
 * Handles the cancel button of the SMS confirmation dialog by closing the dialog and the progress
 * indicator, which ends the payment attempt without calling onAfterHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class CancelSmsClickListener implements
android.view.View.OnClickListener {
private final YDialog dialog;
private HuaJianPayHandler handler;

CancelSmsClickListener(HuaJianPayHandler handler,YDialog dialog) {
	this.handler = handler;
	this.dialog = dialog;
}
@Override
public final void onClick(View v) {
	dialog.dismiss();
	if(handler.progressDialog != null)
		handler.progressDialog.dismiss();
	// Clears the saved status and lets go of the send receiver.
	handler.resetSmsSharedData();
	handler.unregisterReceiver();
}
}
