/*
 * Handles the user authentication reply at the end of session start. Return code 15 resets the
 * stored keys, drops the saved user ID and runs StartTask.init again. Return code 108 shows a
 * wrong-password toast and shows the dialog again. Neither of those calls the callback. Any other
 * reply, success or failure, ends by passing the response to the callback. Before that, a
 * successful reply may update the stored device value, set the static active flag with a
 * registration date, and store the login name on PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.UserAuthMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyToastView;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class UserAuthResponseListener implements NewIYeepayListener {
    private final StartTask.OnBegSessionListener listener;

    private StartTask task;

    UserAuthResponseListener(StartTask startTask, StartTask.OnBegSessionListener listener) {
        this.task = startTask;
        this.listener = listener;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExeute(BaseResponse response) {
        if (response == null || response.getRetCode() != 0) {
            // After code 15 the key helper is reset and its stored data cleaned, then init runs
            // again with true, so the session starts over with new keys.
            if (15 == response.getRetCode()) {
                InitKeyHelper.getInstance().init();
                InitKeyHelper.getInstance().clean(this.task.mActivity);
                this.task.mTmpHelper.remove("user_id");
                this.task.init(this.listener, true);
                return;
            } else if (108 == response.getRetCode()) {
                MyToastView.show(this.task.mActivity, "交易密码错误，请重试！");
                this.task.showDialog(this.listener);
                return;
            }
        } else {
            UserAuthMessageResponse userAuthResponse = (UserAuthMessageResponse) response;
            // The device value is updated only when the reply sets getNeedUpdateDc to 1, and it is
            // decrypted with the shared RANDOM_KEY.
            if (1 == userAuthResponse.getNeedUpdateDc()) {
                String userDc = DesProxy.doDec(userAuthResponse.getUserDC(), PayActivity.RANDOM_KEY);
                // A DC that fails to decrypt is not saved over the stored one.
                if (userDc == null) {
                    LogUtil.e("dec userDC failed, in uaerAuth resp");
                } else {
                    // Fields are joined with "|" and the IMSI is left out when it is empty. For
                    // example, terminal "T1", no IMSI and value "D" give "T1|D", while IMSI "I"
                    // gives "T1|I|D".
                    String deviceDc = TextUtils.isEmpty(ToolUtils.getImsi(this.task.mActivity)) ? ToolUtils.getTerminalId(this.task.mActivity) + "|" + userDc : ToolUtils.getTerminalId(this.task.mActivity) + "|" + ToolUtils.getImsi(this.task.mActivity) + "|" + userDc;
                    InitKeyHelper.getInstance().setDeviceDc(deviceDc);
                    InitKeyHelper.getInstance().save(this.task.mActivity);
                    LogUtil.e("save dc: " + deviceDc);
                }
            }
            // When IfActive is 1, the static flag is set and today's date is stored as yyyy-MM-dd
            // under "lead_reg_time".
            if (userAuthResponse.IfActive == 1) {
                PayActivity.IFACTIVE = true;
                String regTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                this.task.mHelper.put("lead_reg_time", regTime);
            }
            // A null or empty LoginName keeps the value PayActivity already had.
            if (!(userAuthResponse.LoginName == null || userAuthResponse.LoginName.equals(""))) {
                PayActivity.LOGINNAME = userAuthResponse.LoginName;
            }
        }
        // This is reached on success and on any failure code other than 15 and 108, so the
        // callback can receive a response whose return code is not 0.
        if (this.listener != null) {
            this.listener.onAfterBegSession(response);
        }
    }

    @Override
    public final void dismissPD() {
    }
}
