/*
 * Handles cancel on the reply dialog: closes it and the progress dialog and unregisters the
 * receiver. Unlike the other ending listeners it does not call resetSmsSharedData; handler()
 * clears that state on the next run.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.view.View;
import android.view.View.OnClickListener;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class ReceiveCancelListener implements OnClickListener {

	private final YDialog dialog;

	private LianDongPayHandler payHandler;

	ReceiveCancelListener(LianDongPayHandler payHandler, YDialog dialog) {
		this.payHandler = payHandler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
		if(payHandler.progressDialog!=null){
			payHandler.progressDialog.dismiss();
		}
		payHandler.unregisterReceiver();
	}
}
