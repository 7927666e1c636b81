/*
 * Button handler for a dialog shown with a session response. When both a listener and a response
 * are present, dealSession decides the path. If true, the response goes back through
 * StartTask.dealSessionResp; if false, it goes straight to listener.onAfterBegSession. The dialog
 * is dismissed in every case, even when the listener or the response is null.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.message.respones.BegSessionMessageResponse;

final class SessionDialogClickListener implements
		android.content.DialogInterface.OnClickListener {
	SessionDialogClickListener(StartTask taskThis,
			StartTask.OnBegSessionListener listener, BegSessionMessageResponse response,
			boolean dealSession) {
		this.task = taskThis;
		this.listener = listener;
		this.response = response;
		this.dealSession = dealSession;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (this.listener != null && this.response != null) {
			if (this.dealSession) {
				this.task.dealSessionResp(this.response, this.listener);
			} else {
				this.listener.onAfterBegSession(this.response);
			}
		}
		dialog.dismiss();
	}

	private StartTask task;
	private final StartTask.OnBegSessionListener listener;
	private final BegSessionMessageResponse response;
	private final boolean dealSession;
}
