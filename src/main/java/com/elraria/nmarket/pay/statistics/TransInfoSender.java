/*
 * Thread that serializes one TransInfo and posts it through TransInfoHelper.post, off the caller's
 * thread.
 */
package com.elraria.nmarket.pay.statistics;

import org.json.JSONException;

final class TransInfoSender extends Thread {

    private final TransInfo info;

    TransInfoSender(TransInfo info) {
        this.info = info;
    }

    @Override
    public final void run() {
        try {
            // The returned status is ignored, and nothing is retried.
            TransInfoHelper.post(info.getJSONObject());
        } catch (JSONException e) {
            LogUtil.e(e.toString());
        }
    }
}
