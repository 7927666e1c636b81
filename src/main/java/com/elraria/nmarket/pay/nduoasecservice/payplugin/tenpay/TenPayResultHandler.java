/*
 * Receives the TenPay plugin's payment result as a JSON string under MSG_PAY_RESULT and routes it
 * by statusCode. Success goes to TenPayHandler.onAfterHandler, other failures go to its error
 * dialog, and two cases are ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class TenPayResultHandler extends Handler {

    private TenPayHandler handler;

    TenPayResultHandler(TenPayHandler handler) {
        // With no Looper given, this Handler delivers messages on the thread that created it.
        super();
        this.handler = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case TenPayHandler.MSG_PAY_RESULT:
                String result = (String) msg.obj;
                JSONObject json = null;
                String statusCode = null, info = null, strResult = null;
                // Parsing stops at the first missing key, so later values stay null; for example,
                // JSON with statusCode but no "info" keeps statusCode while info and strResult
                // stay null.
                try {
                    json = new JSONObject(result);
                    statusCode = json.getString("statusCode");
                    info = json.getString("info");
                    strResult = json.getString("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtil.e("statusCode = " + statusCode + ", info = " + info + ", result = "
                        + strResult);
                if ("0".equals(statusCode)) {
                    this.handler.onAfterHandler();
                } else if ("66200003".equals(statusCode) || TextUtils.isEmpty(statusCode)) {

                } else {
                    // info may be null here if the JSON lacked it.
                    this.handler.showErrorDialog(info);
                }
                break;
            default:
                break;
        }
    }

}
