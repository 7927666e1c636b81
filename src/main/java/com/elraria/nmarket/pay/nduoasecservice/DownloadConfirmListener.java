/*
 * Starts a download of the given URL when the dialog's button is pressed, using the activity from
 * StartTask and passing on the session callback.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.network.DownTask;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private final StartTask.OnBegSessionListener listener;
    private StartTask task;
    private final String url;

    DownloadConfirmListener(StartTask startTask, String url, StartTask.OnBegSessionListener listener) {
        this.task = startTask;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A new DownTask is made on every click because an Android AsyncTask instance can be
        // executed only once.
        DownTask downTask = new DownTask(this.task.mActivity, this.url);
        downTask.setBegssionListener(this.listener);
        downTask.execute(new Void[0]);
    }
}
