/*
 * View click listener that closes a YDialog given at construction and takes no further action.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class DismissClickListener implements View.OnClickListener {
    
    private PayActivity activity;
    /**
     * Final, so each listener stays bound to one dialog for its whole life.
     */
    private final YDialog dialog;
    
    DismissClickListener(PayActivity activity, YDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    
}
