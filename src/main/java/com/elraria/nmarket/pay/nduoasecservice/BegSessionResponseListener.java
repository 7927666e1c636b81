/*
 * Receives the begin-session reply and decides where the startup flow goes next. A successful
 * reply with a token leads to an update prompt when a version URL is given. Otherwise it is handed
 * to StartTask.dealSessionResp or straight to the callback, depending on dealSession. A reply with
 * command ID 32768 wipes the stored keys and the saved user id, then restarts StartTask.init. Any
 * other failure gives the callback a new response with return code -1, while dismissPD and
 * onPreExecute do nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.BegSessionMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.StartTask.OnBegSessionListener;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class BegSessionResponseListener implements NewIYeepayListener {
	private StartTask task;
    private final boolean dealSession;
    private final OnBegSessionListener listener;
    
    BegSessionResponseListener(StartTask task, boolean dealSession, OnBegSessionListener listener) {
    	this.task = task;
        this.dealSession = dealSession;
        this.listener = listener;
    }

    @Override
    public void dismissPD() {
    }

    @Override
    public void onPostExeute(BaseResponse response) {
        int ifMust;
        // Success needs a non-null response, return code 0 and a non-empty token, and the cast
        // below assumes such a reply is a BegSessionMessageResponse.
        if(response != null && response.getRetCode() == 0 && response.getTokenID() != null && !"".equals(response.getTokenID())) {
        	BegSessionMessageResponse begResponse = (BegSessionMessageResponse)response;
            try {
                String versionURL = begResponse.getVersionURL();
                // A version URL sends the flow through the update path, and the session branches
                // further down are skipped. An optional update (ifMust 0) outside an APK run is
                // not offered, so the session goes on below.
                if(versionURL != null && !"".equals(versionURL) && (task.isApk || begResponse.getIfMust() != 0)) {
                    ifMust = begResponse.getIfMust();
                    // For ifMust 0, updateDialog is shown only in APK runs. Values other than 0
                    // and 1 call nothing.
                    if(ifMust == 0) {
                        if(task.isApk) {
                        	task.updateDialog(versionURL, UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_confirm_update"), false, this.listener, begResponse, this.dealSession);
                        }
                    }
                    else if(ifMust == 1) {
                        if(task.isApk) {
                        	task.updateDialog(versionURL, UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_confirm_update"), true, this.listener, begResponse, this.dealSession);
                        }
                        else {
                            // For a required update outside an APK run, an alert with title,
                            // message and a confirm button is shown, and BegSessionConfirmListener
                            // receives the callback and the reply for that button.
                            AlertDialog.Builder builder = new AlertDialog.Builder(task.mActivity);
                            builder.setTitle(UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_client_update"));
                            builder.setMessage(UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_is_overdue"));
                            builder.setPositiveButton(UiUtils.findIdByResName(task.mActivity, "string", "appchina_pay_btn_sure"), new BegSessionConfirmListener(this, this.listener, begResponse));
                            builder.show();
                        }
                    }
                }
                else if(this.dealSession) {
                	task.dealSessionResp(begResponse, this.listener);
                }
                else {
                    this.listener.onAfterBegSession(begResponse);
                }
            }
            catch(Exception e) {
                // Any exception inside the success branch is only printed, so in that case no
                // callback is made.
                e.printStackTrace();
            }
        }
        else if(response != null && response.CommandID == 32768) { // reset stored keys and user id, then init again
        	InitKeyHelper.getInstance().init();
        	InitKeyHelper.getInstance().clean(task.mActivity);
        	task.mTmpHelper.remove("user_id");
        	task.init(listener, true);
        }else if(this.listener != null) {
            // A ResultResponse is built here only to carry return code -1 to the callback as the
            // failure marker.
            BaseResponse defaultResponse = new ResultResponse(this);
            defaultResponse.setRetCode(-1);
            this.listener.onAfterBegSession(defaultResponse);
        }
    }

    @Override
    public void onPreExecute() {
    }
}
