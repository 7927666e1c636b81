/*
 * Handles the init reply that starts a pay session and chooses among failure, a forced update, and
 * key setup. On a failure it closes any progress display and finishes the activity. If the reply
 * carries no version URL, it stores fresh client and server keys and then calls
 * StartTask.begSession. If a URL is present, it shows an update prompt, which differs depending on
 * StartTask.isApk. The constructor arguments are passed on to begSession or to the dialogs.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.InitMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyTool;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class InitResponseListener implements NewIYeepayListener {
    /**
     * Passed unchanged to begSession as its second argument.
     */
    private final boolean continueSession;
    private final StartTask.OnBegSessionListener listener;
    private final DesProxy.ClientRsaKey rsaKey;
    private StartTask task;

    InitResponseListener(StartTask startTask, StartTask.OnBegSessionListener listener, DesProxy.ClientRsaKey rsaKey, boolean continueSession) {
        this.task = startTask;
        this.listener = listener;
        this.rsaKey = rsaKey;
        this.continueSession = continueSession;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExeute(BaseResponse response) {
        // A null response and a non-zero return code are both treated as failures.
        if (response == null || response.getRetCode() != 0) {
            if (this.listener != null && (this.listener instanceof StartTask.ProgessOnBegSessionListener)) {
                ((StartTask.ProgessOnBegSessionListener) this.listener).dismiss();
            }
            // On failure the activity is finished at once, and the session callback is never
            // called.
            this.task.mActivity.finish();
            return;
        }
        InitMessageResponse initMessageResponse = (InitMessageResponse) response;
        String versionUrl = initMessageResponse.VersionURL;
        // An empty or null VersionURL means no update is needed, so keys are set up.
        if (TextUtils.isEmpty(versionUrl)) {
            InitKeyTool.cleanAllCache(this.task.mActivity);
            // Cached data is cleared before a new key sequence is made, so earlier values do not
            // mix with the new set.
            int keySeq = DesProxy.initKey();
            InitKeyHelper.getInstance().setKeySeq(keySeq);
            InitKeyHelper.getInstance().setClientPrivateKey(this.rsaKey.getPrivatekey());
            InitKeyHelper.getInstance().setClientModuleKey(this.rsaKey.getModkey());
            InitKeyHelper.getInstance().setServPublicKey(initMessageResponse.ServPublicKey);
            InitKeyHelper.getInstance().setServModuleKey(initMessageResponse.ServModKey);
            // All key values are set and saved before begSession runs, so the session starts with
            // the stored keys already in place.
            InitKeyHelper.getInstance().save(this.task.mActivity);
            this.task.begSession(this.listener, this.continueSession);
        } else if (this.task.isApk) {
            this.task.updateDialog(versionUrl, UiUtils.findIdByResName(this.task.mActivity, "string", "appchina_pay_important_update"), true, this.listener, null, true);
        } else {
            // Otherwise an outdated-client alert is shown, and its confirm button hands the
            // callback and the original response to BegSessionDialogListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.task.mActivity);
            builder.setTitle(UiUtils.findIdByResName(this.task.mActivity, "string", "appchina_pay_client_update"));
            builder.setMessage(UiUtils.findIdByResName(this.task.mActivity, "string", "appchina_pay_is_overdue"));
            builder.setPositiveButton(UiUtils.findIdByResName(this.task.mActivity, "string", "appchina_pay_btn_sure"), new BegSessionDialogListener(this, this.listener, response));
            builder.show();
        }
    }

    @Override
    public final void dismissPD() {
    }
}
