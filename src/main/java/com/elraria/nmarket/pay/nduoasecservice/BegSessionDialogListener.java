/*
 * Handles a dialog button during session start: it passes the stored fallback response to the
 * begin-session callback, then dismisses the dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.StartTask.OnBegSessionListener;

final class BegSessionDialogListener implements DialogInterface.OnClickListener {
	private InitResponseListener task;
    private final OnBegSessionListener listener;
    private final BaseResponse defaultResponse;

    BegSessionDialogListener(InitResponseListener task, OnBegSessionListener listener, BaseResponse defaultResponse) {
    	this.task = task;
        this.listener = listener;
        this.defaultResponse = defaultResponse;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The callback fires only when both the listener and the fallback response are present;
        // otherwise only the dismiss happens.
        if(this.listener != null && this.defaultResponse != null) {
            this.listener.onAfterBegSession(this.defaultResponse);
        }

        dialog.dismiss();
    }
}
