/*
 * Builds a non-cancelable alert with the payment client title, a message, and one confirm button
 * in the negative slot that calls the caller's listener.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class MyBaseAlertDialog {
    private AlertDialog.Builder build;

    /**
     * Here body is a string resource id, passed straight to setMessage.
     */
    public MyBaseAlertDialog(Context context, int body, DialogInterface.OnClickListener listener) {
        this.build = new AlertDialog.Builder(context);
        this.build.setTitle(UiUtils.findIdByResName(context, "string", 
                "appchina_pay_client_title"));
        this.build.setMessage(body);
        this.build.setCancelable(false);
        this.build.setNegativeButton(UiUtils.findIdByResName(context, "string", 
                "appchina_pay_btn_sure"), listener);
    }

    /**
     * Here body is the name of a string resource, resolved with findIdByResName, not the message
     * text itself.
     */
    public MyBaseAlertDialog(Context context, String body, DialogInterface.OnClickListener listener) {
        LogUtil.e("MyBaseAlertDialog");
        this.build = new AlertDialog.Builder(context);
        this.build.setTitle(UiUtils.findIdByResName(context, "string", 
                "appchina_pay_client_title"));
        this.build.setMessage(UiUtils.findIdByResName(context, "string",body));
        this.build.setCancelable(false);
        this.build.setNegativeButton(UiUtils.findIdByResName(context, "string", 
                "appchina_pay_btn_sure"), listener);
    }

    /**
     * Creates a new dialog from the same builder each time it is called.
     */
    public void show() {
        this.build.create().show();
    }
}
