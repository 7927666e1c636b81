/*
 * Same steps as the negative-button listener, for the positive button. A null listener counts as
 * false, so the dialog closes. A listener returning true clears mShowing, so the dismiss after the
 * click is skipped.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private LAlertDialog dialog;
    private final LAlertDialog.OnClickListener listener;

    PositiveClickListener(LAlertDialog dialog, LAlertDialog.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean keepShowing = false;
        if (this.listener != null) {
            keepShowing = this.listener.onClick();
        }
        // If mShowing cannot be found or set, the error is ignored and the dialog closes normally.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, !keepShowing); // a dialog marked not showing ignores the dismiss
        } catch (Exception e) {

        }
    }
}
