/*
 * Handles a dialog's confirm button by passing the response already stored on the task's request,
 * unchanged, to that request's listener.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private HttpRequestTask task;

    ConfirmClickListener(HttpRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.request.listener.onPostExeute(task.request.response);
    }

}
