/*
 * Chainable wrapper around AlertDialog.Builder: each setter forwards to the builder and returns
 * this. Positive and negative buttons take an LAlertDialog.OnClickListener. Its boolean result
 * decides, through PositiveClickListener and NegativeClickListener, whether the dialog stays open
 * after the press.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class LAlertDialog {
    private Context context;
    private AlertDialog.Builder mBuiler;

    /**
     * Return true to keep the dialog on screen after its button is pressed, or false to let it
     * close as usual.
     */
    public interface OnClickListener {
        boolean onClick();
    }

    public LAlertDialog(Context context) {
        this.mBuiler = new AlertDialog.Builder(context);
        this.context = context;
    }

    public Dialog create() {
        return this.mBuiler.create();
    }

    public LAlertDialog setCancable(boolean cancable) {
        this.mBuiler.setCancelable(cancable);
        return this;
    }

    public LAlertDialog setIcon(int icon) {
        this.mBuiler.setIcon(icon);
        return this;
    }

    public LAlertDialog setMessage(int message) {
        this.mBuiler.setMessage(message);
        return this;
    }

    public LAlertDialog setMessage(CharSequence message) {
        this.mBuiler.setMessage(message);
        return this;
    }

    /**
     * Uses the cancel label looked up by resource name, together with KeepShowingListener, so this
     * button always closes the dialog.
     */
    public LAlertDialog setNegativeButton() {
        this.mBuiler.setNegativeButton(
                UiUtils.findIdByResName(this.context, "string",
                        "appchina_pay_btn_cancel"), new KeepShowingListener(this));
        return this;
    }

    public LAlertDialog setNegativeButton(int text,
            OnClickListener listener) {
        this.mBuiler
                .setNegativeButton(text, new NegativeClickListener(this,
                        listener));
        return this;
    }

    public LAlertDialog setPositiveButton(int text,
            OnClickListener listener) {
        this.mBuiler
                .setPositiveButton(text, new PositiveClickListener(this,
                        listener));
        return this;
    }

    public LAlertDialog setTitle(int title) {
        this.mBuiler.setTitle(title);
        return this;
    }

    public LAlertDialog setTitle(String title) {
        this.mBuiler.setTitle(title);
        return this;
    }

    public LAlertDialog setView(View view) {
        this.mBuiler.setView(view);
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the builder and does not return it. Use create
     * when the Dialog is needed to dismiss it later.
     */
    public void show() {
        this.mBuiler.show();
    }
}
