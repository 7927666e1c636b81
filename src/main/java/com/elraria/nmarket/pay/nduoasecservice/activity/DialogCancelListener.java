/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

/**
 * 
 * 提示框中点击取消的Listener
 *
 */
final class DialogCancelListener implements DialogInterface.OnClickListener{
	
	DialogCancelListener(PayActivity activity) {
		this.activity = activity;
	}
	private PayActivity activity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	

}
