/*
 * Finishes user registration during startup. On success it stores the returned user id in
 * mTmpHelper and decrypts the user DC with PayActivity.RANDOM_KEY. It then builds a device DC from
 * the terminal id, the IMSI when present, and that DC, and saves it through InitKeyHelper. A
 * failed reply shows its error message in a toast. The begin-session callback, when set, gets the
 * response in every case, including null.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.UserRegisteMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.StartTask.OnBegSessionListener;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

final class RegisterResponseListener implements NewIYeepayListener {
	private StartTask task;
    private final OnBegSessionListener listener;

    RegisterResponseListener(StartTask task,OnBegSessionListener listener) {
    	this.task = task;
        this.listener = listener;
    }

    @Override
    public void dismissPD() {
    }

    @Override
    public void onPostExeute(BaseResponse response) {
        if((response != null) && (response.getRetCode() == 0)) {
            UserRegisteMessageResponse registeRequestResp = (UserRegisteMessageResponse)response;
            task.mTmpHelper.put("user_id", registeRequestResp.getUserID());
            String userDc = DesProxy.doDec(registeRequestResp.getUserDC(), PayActivity.RANDOM_KEY);
            // A failed decrypt is only logged; the null is still concatenated below, so the device
            // DC ends in the text "null".
            if(userDc == null) {
                LogUtil.e("dec userDc failed");
            }

            // The result is terminalId|userDc when there is no IMSI, or terminalId|imsi|userDc
            // when there is one.
            String deviceDc = TextUtils.isEmpty(ToolUtils.getImsi(task.mActivity))? ToolUtils.getTerminalId(task.mActivity) + "|" + userDc : ToolUtils.getTerminalId(task.mActivity) + "|" + ToolUtils.getImsi(task.mActivity) + "|" + userDc;
            InitKeyHelper.getInstance().setDeviceDc(deviceDc);
            InitKeyHelper.getInstance().save(task.mActivity);
        }
        else if(response != null) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(task.mActivity, response.getErrorMsg(), 0).show();
        }

        if(this.listener != null) {
            this.listener.onAfterBegSession(response);
        }
    }

    @Override
    public void onPreExecute() {
    }
}
