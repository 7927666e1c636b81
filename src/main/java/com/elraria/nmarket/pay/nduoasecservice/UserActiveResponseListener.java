/*
 * Handles the reply to the request started by UserActiveClickListener. On return code 0 it closes
 * the dialog and replaces the stored device DC when the server sets NeedUpdateDc to 1. It then
 * marks the user active with the entered login name in PayActivity's static fields and calls the
 * helper's onAfterHandler with the update flag. A non-zero code leaves the dialog open and changes
 * nothing beyond the superclass handling.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.text.TextUtils;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.UserActiveMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;

final class UserActiveResponseListener extends ProgressYeepayListener {
	private UserActiveClickListener owner;
    private final YDialog dialog;
    private final String loginName;

    UserActiveResponseListener(UserActiveClickListener owner, Activity activity, int getRequestId, YDialog dialog, String userName) {
    	super(activity, getRequestId);
        this.owner = owner;
        this.dialog = dialog;
        this.loginName = userName;
    }

    @Override
    public void onPostExeute(BaseResponse response) {
    	super.onPostExeute(response);
        if(response.getRetCode() == 0) {
            this.dialog.dismiss();
            UserActiveMessageResponse userActiveResponse = (UserActiveMessageResponse)response;
            int needUpdeDc = userActiveResponse.getNeedUpdateDc();
            // Only the value 1 counts as an update request; any other value keeps the stored DC.
            boolean updateDc = needUpdeDc == 1;

            if(updateDc) {
                String userDc = DesProxy.doDec(userActiveResponse.getUserDC(), PayActivity.RANDOM_KEY);
                // A DC that fails to decrypt is not saved over the stored one.
                if(userDc == null) {
                    LogUtil.e("dec userDC failed, in uaerActive resp");
                } else {
                    // Same layout as at registration: terminalId|userDc, or terminalId|imsi|userDc
                    // when an IMSI is present.
                    String deviceDc = TextUtils.isEmpty(ToolUtils.getImsi(this.owner.helper.mActivity))? ToolUtils.getTerminalId(this.owner.helper.mActivity) + "|" + userDc : ToolUtils.getTerminalId(this.owner.helper.mActivity) + "|" + ToolUtils.getImsi(this.owner.helper.mActivity) + "|" + userDc;
                    InitKeyHelper.getInstance().setDeviceDc(deviceDc);
                    InitKeyHelper.getInstance().save(this.owner.helper.mActivity);
                    LogUtil.e("save dc");
                }
            }

            PayActivity.IFACTIVE = true;
            PayActivity.LOGINNAME = this.loginName;
            // updateDc is passed even when decryption failed and nothing was saved, so true here
            // means the server asked for an update, not that one was stored.
            this.owner.helper.onAfterHandler(updateDc);
        }

    }
}
