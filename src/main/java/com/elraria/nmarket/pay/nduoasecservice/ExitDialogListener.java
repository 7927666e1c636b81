/*
 * Exit button of the startup dialogs. It dismisses a dialog created from the stored builder,
 * closes the progress of a ProgessOnBegSessionListener callback, then finishes the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.StartTask.OnBegSessionListener;
import com.elraria.nmarket.pay.nduoasecservice.StartTask.ProgessOnBegSessionListener;

/**
 * 退出对话框
 *
 */
final class ExitDialogListener implements DialogInterface.OnClickListener {
	private StartTask task;
    private final AlertDialog.Builder builder;
    private final OnBegSessionListener listener;

    ExitDialogListener(StartTask task, AlertDialog.Builder builder, OnBegSessionListener listener) {
    	this.task = task;
        this.builder = builder;
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.builder.create().dismiss();
        if(this.listener != null) {
            // Plain OnBegSessionListener callbacks get no call here; only the progress variant is
            // dismissed.
            if((this.listener instanceof ProgessOnBegSessionListener)) {
                ((ProgessOnBegSessionListener)this.listener).dismiss();
            }
        }

        task.mActivity.finish();
    }
}
