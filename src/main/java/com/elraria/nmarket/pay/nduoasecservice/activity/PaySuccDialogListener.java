/*
 * Dialog button handler that cancels the dialog first and then reports payment success to the
 * activity, whichever button was pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class PaySuccDialogListener implements DialogInterface.OnClickListener{

	PaySuccDialogListener(PayActivity activity) {
		this.activity = activity;
	}
		private PayActivity activity;
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
			activity.paySucc();
		}
	}
