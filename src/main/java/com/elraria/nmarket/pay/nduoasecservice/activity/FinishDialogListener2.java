package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 
 * 提示框中点击取消的Listener
 *
 */
final class FinishDialogListener2 implements DialogInterface.OnClickListener{
	
	
	private PayActivity activity;
	FinishDialogListener2(PayActivity activity) {
		this.activity = activity;
	}
	/**
	 * Unlike the cancel-only dialog listener, this closes the whole payment screen with
	 * RESULT_CANCELED.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finished(Activity.RESULT_CANCELED);
	}
	
}
