/*
 * Clears the shared PayActivity.RANDOM_KEY once a request finishes, whatever the response holds,
 * including a null or failed one; the pre-execute and progress hooks do nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;

final class ClearRandomKeyListener implements NewIYeepayListener {
    private StartTask task;

    ClearRandomKeyListener(StartTask startTask) {
        this.task = startTask;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExeute(BaseResponse baseMessageResponse) {
        // RANDOM_KEY is static, so clearing it affects every later user of it, such as the
        // password encryption in UserActiveClickListener.
        PayActivity.RANDOM_KEY = null;
    }

    @Override
    public final void dismissPD() {
    }
}
