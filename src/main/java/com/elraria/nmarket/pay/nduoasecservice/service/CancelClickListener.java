/*
 * Handles a dialog's cancel button: the pending request's response is replaced by a cancel result
 * whose ret code is -2, and that result is passed to the request's listener.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

final class CancelClickListener implements DialogInterface.OnClickListener {

    CancelClickListener(HttpRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LogUtil.e("设置-2返回");
        // Any response already stored on the request is overwritten, so the listener sees the -2
        // cancel result, not the earlier reply.
        task.request.response = new CancelResponse(this);
        task.request.response.setRetCode(-2);
        LogUtil.e("返回response");
        task.request.listener.onPostExeute(task.request.response);
    }

    private HttpRequestTask task;

}
