/*
 * Runs a TenPay payment in two stages. handler() asks YeepayManager.tenPayInit for a token, and
 * the TenPayInitListener passed to it calls callTenPayPlugin with that token on success.
 * callTenPayPlugin then hands the token, merchant id and package name to the TenPay service. The
 * payment result comes back as a message to mHandler, a TenPayResultHandler, which either calls
 * onAfterHandler or shows an error through showErrorDialog. The activity and request set in the
 * constructor are shared by all these steps.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;

import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

public class TenPayHandler implements IHandler {

    /**
     * 付款结果
     */
    static final int MSG_PAY_RESULT = 100;

    /**
     * Created during construction; a Handler built with no Looper argument binds to the
     * constructing thread's Looper, so this object must be built on a thread that has one, such as
     * the UI thread.
     */
    protected Handler mHandler = new TenPayResultHandler(this);

    private Activity activity;
    private TenPayInitMessageRequest request;

    public TenPayHandler(Activity activity, TenPayInitMessageRequest request) {
        this.activity = activity;
        this.request = request;
    }

    final void callTenPayPlugin(final String tokenId) {
        TenpayServiceHelper tenpayService = new TenpayServiceHelper(activity);
        // Installation is only requested here; the pay call below still follows in the same call.
        if (!tenpayService.isTenpayServiceInstalled()) {
            tenpayService.installTenpayService();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token_id", tokenId); // 集成方的商户向财付通侧获取的token
        String bargainor_id = PayConfigHelper.getInstance(activity).getTenPayBargainorId();
        LogUtil.e("tenPayBargainorId: " + bargainor_id);
        // A null or empty merchant id means no payment is attempted; a localized error dialog is
        // shown instead.
        if (!TextUtils.isEmpty(bargainor_id)) {
            params.put("bargainor_id", bargainor_id);
            params.put("caller", activity.getPackageName()); // 包名
            // The result arrives later as a message with what = MSG_PAY_RESULT, which
            // TenPayResultHandler matches.
            tenpayService.pay(params, mHandler, MSG_PAY_RESULT); // 调用支付插件的接口
        } else {
            String message = activity.getString(UiUtils.findIdByResName(activity, "string",
                    "appchina_pay_tenpay_err_data"));
            showErrorDialog(message);
        }
    }

    final void showErrorDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);// 创建对话框
        dialog.setTitle(UiUtils.findIdByResName(activity, "string",
                "appchina_pay_tenpay_title"));
        dialog.setMessage(message);
        // Not cancelable, so the dialog closes only through its button.
        dialog.setCancelable(false);
        int text = UiUtils.findIdByResName(activity, "string", "appchina_pay_btn_sure");
        dialog.setNegativeButton(text, new TenPayErrorDialogListener(this));
        dialog.create().show();
    }

    @Override
    public void handler() {
        // The resource id passed to the listener is the progress text shown while the init request
        // runs.
        YeepayManager.getInstance().tenPayInit(
                activity,
                request,
                new TenPayInitListener(this, activity, UiUtils.findIdByResName(activity, "string",
                        "appchina_pay_tenpay_init")));
    }

    @Override
    public void onAfterHandler() {

    }

}
