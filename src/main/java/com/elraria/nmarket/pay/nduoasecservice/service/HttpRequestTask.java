/*
 * Runs one payment-service request off the UI thread and reports the outcome back on it.
 * onPreExecute checks connectivity and records it in networkAvailable, which gates both the
 * background send and the result handling. sendRequest turns request.message into JSON, picks a
 * Body-Sign header by CommandID, posts it, and parses the reply into request.response. It replaces
 * that object with a failure response when there is no reply, an unexpected error, or a bad
 * response signature. onPostExecute passes retCode 0 and a fixed set of codes to the callback and
 * shows a modal alert for every other code.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import com.elraria.nmarket.pay.message.request.InitMessageRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.network.HttpConnectWrapper;
import com.elraria.nmarket.pay.nduoasecservice.network.HttpPkg;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.Hashtable;

final class HttpRequestTask extends AsyncTask {
    /**
     * The request being executed: its context, message, url, response and callback are all read
     * here, and its response field is overwritten on failure.
     */
    MessageRequestSender request;
    private YeepayManager payManager;
    // 网络是否连接
    private boolean networkAvailable = false;

    /**
     * Always installs a fresh PreferencesHelper in the manager's mTmpHelper, bound to the
     * temporary key file, replacing any earlier one.
     */
    public HttpRequestTask(YeepayManager manager, MessageRequestSender sender) {
        this.payManager = manager;
        this.request = sender;
        manager.mTmpHelper = new PreferencesHelper(sender.context,
                "elraria_pay_tmpkeyfile");
    }

    /**
     * Returns null in every case and leaves the outcome in request.response. When networkAvailable
     * is false nothing runs, and request.response keeps whatever it held before.
     */
    private Void sendRequest() {
        if (this.networkAvailable) {
            try {
                // http请求
                HttpConnectWrapper httpConnectWrapper = new HttpConnectWrapper(
                        this.request.context);
                String Body = null;
                String Body_Sign = null;
                HttpPkg pkg = null;
                try {
                    // 获取请求的Body
                    Body = this.request.message.toJson();
                } catch (Exception e) {
                    // A serialisation failure is only printed. Body stays null, and the signing
                    // and POST below still run with it.
                    System.out.println(e);
                }
                LogUtil.e("req : " + Body);
                // Body-Sign depends on CommandID. For 1, the body's MD5 is signed with the client
                // private and module keys. For 769, it is signed with the init message's
                // SignKeySeq. Any other id sends the plain MD5 of RANDOM_KEY + Body + RANDOM_KEY.
                // Example: a 769 message that is not an InitMessageRequest fails the cast, the
                // exception is logged below, and pkg stays null.
                try {
                    // 请求头
                    Hashtable requestProperty = new Hashtable();
                    // 获得签名
                    if (1 == this.request.message.CommandID) {
                        // 获取md5摘要
                        String md5Digest = DesProxy.md5Digest(Body);
                        // mHelper is created lazily here, and this same helper is later handed to
                        // checkBodySign when the reply is verified.
                        if (this.payManager.mHelper == null) {
                            // 创建helper
                            this.payManager.mHelper = new PreferencesHelper(
                                    this.request.context);
                        }
                        // 签名
                        Body_Sign = DesProxy.signBegMsg(md5Digest,
                                InitKeyHelper.getInstance()
                                        .getClientPrivateKey(), InitKeyHelper
                                        .getInstance().getClientModuleKey());
                    }
                    // 769: 初始化消息的签名
                    else if (769 == this.request.message.CommandID) {
                        // 初始化消息
                        InitMessageRequest message = (InitMessageRequest) this.request.message;
                        // 摘要
                        String md5Digest = DesProxy.md5Digest(Body);
                        // 签名
                        Body_Sign = DesProxy.signInitMsg(md5Digest,
                                message.SignKeySeq);
                    } else {
                        // The constructor already set mTmpHelper, so this recreates it with the
                        // same file name only if it has been cleared since.
                        if (this.payManager.mTmpHelper == null) {
                            this.payManager.mTmpHelper = new PreferencesHelper(
                                    this.request.context,
                                    "elraria_pay_tmpkeyfile");
                        }
                        // 摘要
                        String md5Digest = DesProxy
                                .md5Digest(new StringBuilder(
                                        String.valueOf(PayActivity.RANDOM_KEY))
                                        .append(Body)
                                        .append(PayActivity.RANDOM_KEY)
                                        .toString());
                        // 获取Body_Sign
                        Body_Sign = md5Digest;
                    }
                    // 签名添加到请求字段
                    requestProperty.put("Body-Sign", Body_Sign);
                    // 发送请求
                    pkg = httpConnectWrapper.httpPost(this.request.url, Body,
                            requestProperty, this.request.message.CommandID);
                } catch (Exception e) {
                    // Any signing or POST error is logged and swallowed. Because pkg is still
                    // null, the request is then reported as a timeout with retCode -1.
                    LogUtil.e(e.toString());
                }
                // The reply is parsed into request.response before any check, so the callback sees
                // the server's own retCode unless the signature check replaces it.
                if (pkg != null) {
                    // 获取应答消息的内容
                    String respBody = pkg.getBody();
                    LogUtil.e("resp = " + respBody);
                    // 解析响应的消息
                    this.request.response.parseJson(respBody);
                    // 给pkg赋值命令id
                    pkg.setCommandID(this.request.response.getCommandID());
                    int commandId = this.request.response.getCommandID();
                    // Replies with these four command ids are never signature-checked. Any other
                    // reply is verified only when its retCode is 0, and a non-zero retCode is
                    // passed on as parsed.
                    if (33793 != commandId && 33794 != commandId
                            && 32785 != commandId && 32787 != commandId) {
                        // 成功的retcode == 0
                        if (this.request.response.getRetCode() == 0) {
                            commandId = this.request.response.getCommandID();
                            // 检查Resp包的体部签名
                            boolean checkBodySign = pkg.checkBodySign(
                                    PayActivity.RANDOM_KEY,
                                    this.payManager.mHelper);
                            if (!checkBodySign) {
                                // A failed check discards the parsed reply entirely. onPostExecute
                                // then sees retCode 996 and shows the signature alert instead of
                                // calling the callback.
                                this.request.response = new TaskFailureResponse(
                                        this);
                                // 签名校验失败
                                this.request.response
                                        .setRetCode(996);
                            }
                        }
                    }
                } else {
                    LogUtil.e("no response!!");
                    // A missing package, whether from a null return or an exception above, becomes
                    // retCode -1, which is later shown as a network failure.
                    this.request.response = new TaskTimeoutResponse(this);
                    // 网络错误
                    this.request.response.setRetCode(-1);
                }
            } catch (Exception e) {
                // Errors outside the inner handlers, for example from parseJson or checkBodySign,
                // also end as retCode -1 and the network-failure alert.
                this.request.response = new TaskSuccessResponse(this);
                this.request.response.setRetCode(-1);
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendRequest();
    }

    /**
     * Runs on the UI thread. When the network was unavailable or no callback is set, nothing
     * happens and the result is dropped.
     */
    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute((Void) object);
        if (this.networkAvailable && this.request != null
                && this.request.callback != null) {
            int retCode = this.request.response.getRetCode();
            if (retCode == 0) {
                this.request.callback.onPostExeute(this.request.response);
            } else {
                LogUtil.e("error retCode:" + retCode);
                // Example: a reply with retCode 108 reaches the callback just like a success,
                // while retCode 996 or -1 falls through to the alert.
                if (retCode == 309 || retCode == 102 || retCode == 1
                        || retCode == 108 || retCode == 115 || retCode == 116
                        || retCode == 15 || retCode == 4) {
                    // 这些错误码交给回调处理
                    this.request.callback.onPostExeute(this.request.response);
                } else {
                    // The alert needs an Activity context. With any other context the error is
                    // only logged above, and the caller is not notified.
                    if (this.request.context instanceof Activity) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                this.request.context);
                        builder.setTitle(
                                UiUtils.findIdByResName(this.request.context,
                                        "string", "appchina_pay_client_title"))
                                .setCancelable(false)
                                .setNeutralButton("确定", new ConfirmClickListener(
                                        this));
                        if (-1 == this.request.response.getRetCode()) {
                            builder.setMessage("网络连接失败，请稍后重试...");
                        } else if (996 == this.request.response.getRetCode()) {
                            builder.setMessage("应答包签名异常，请稍后重\ufffd?..");
                        } else {
                            LogUtil.e("return code = "
                                    + this.request.response.getRetCode());
                            // A null or empty server errorMsg falls back to the generic retry
                            // text. Otherwise the server's message is shown as sent.
                            if (this.request.response.getErrorMsg() == null
                                    || "".equals(this.request.response
                                            .getErrorMsg())) {
                                builder.setMessage("网络连接失败，请稍后再试...");
                            } else {
                                builder.setMessage(this.request.response
                                        .getErrorMsg());
                            }
                        }
                        // Skipping a finishing Activity avoids attaching a dialog window to an
                        // Activity that is closing.
                        if (!((Activity) this.request.context).isFinishing()) {
                            AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Connectivity is sampled once here, before doInBackground. If it is false, sendRequest
        // and onPostExecute do nothing, so this alert is the only feedback and neither callback
        // method is called.
        this.networkAvailable = ToolUtils
                .isNetworkAvailable(this.request.context);
        if (this.networkAvailable) {
            if (this.request != null && this.request.callback != null) {
                this.request.callback.onPreExecute();
            }
        } else {
            // The no-network alert cannot be dismissed with the back key. Its only button uses the
            // confirm label and CancelClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.request.context);
            builder.setTitle(UiUtils.findIdByResName(this.request.context,
                    "string", "appchina_pay_client_title"));
            builder.setMessage(UiUtils.findIdByResName(this.request.context,
                    "string", "appchina_pay_network_unconnent"));
            builder.setCancelable(false);
            builder.setNegativeButton(
                    UiUtils.findIdByResName(this.request.context, "string",
                            "appchina_pay_btn_sure"),
                    new CancelClickListener(this));
            builder.create().show();
        }
    }
}
