/*
 * Button listener for LAlertDialog's default cancel button. It forces the dialog's private
 * mShowing flag back to true, so the dismiss that follows the click goes ahead.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class KeepShowingListener implements DialogInterface.OnClickListener {
    private LAlertDialog dialog;

    KeepShowingListener(LAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        }
        catch (Exception e) {}
    }
}
