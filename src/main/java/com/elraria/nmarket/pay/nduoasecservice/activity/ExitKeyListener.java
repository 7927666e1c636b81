/*
 * Takes over the back key on a dialog and asks the user to confirm leaving the payment screen. It
 * builds a second AlertDialog whose strings are looked up by resource name. Its confirm button is
 * wired to FinishDialogListener and its cancel button to CancelDialogListener, and both get this
 * listener so they can reach the activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ExitKeyListener implements DialogInterface.OnKeyListener {
    
    final PayActivity activity;
    
    ExitKeyListener(PayActivity activity) {
        this.activity = activity;
    }
    
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts, so repeats and key-up events are ignored
        // and one press opens one confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            new AlertDialog.Builder(activity).setTitle(
                    UiUtils.findIdByResName(activity, "string", "appchina_pay_client_title"))
                    .setMessage(
                            UiUtils.findIdByResName(activity, "string",
                                    "appchina_pay_is_exit"))
                    .setPositiveButton(
                            UiUtils.findIdByResName(activity, "string", "appchina_pay_btn_sure"),
                            new FinishDialogListener(this))
                    .setNegativeButton(
                            UiUtils.findIdByResName(activity, "string", 
                                    "appchina_pay_btn_cancel"), new CancelDialogListener(this))
                    .show();
            // Returning true consumes the back key, so the dialog underneath is not closed by it.
            return true;
        }
        return false;
    }
    
}
