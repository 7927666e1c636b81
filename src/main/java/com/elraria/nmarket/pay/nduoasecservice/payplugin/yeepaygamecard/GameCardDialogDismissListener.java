/*
 * OK button of the no-network alert raised by GameCardSubmitListener; it also closes the
 * confirmation YDialog, so both dialogs end up closed.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class GameCardDialogDismissListener implements DialogInterface.OnClickListener {

    private GameCardSubmitListener submitListener;
    private final YDialog dialog;

    GameCardDialogDismissListener(GameCardSubmitListener submitListener, YDialog dialog) {
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // this.dialog is the confirmation YDialog, not the clicked alert passed in as the
        // parameter.
        this.dialog.dismiss();
    }

}
