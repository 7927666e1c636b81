/*
 * Click listener for the OK button of the TenPay error dialog built by
 * TenPayHandler.showErrorDialog; it holds a reference to that handler.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.content.DialogInterface;

final class TenPayErrorDialogListener implements DialogInterface.OnClickListener {

    private TenPayHandler handler;

    TenPayErrorDialogListener(TenPayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
