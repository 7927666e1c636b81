/*
 * Cancel button in the game card confirmation dialog: it dismisses only that YDialog, and the card
 * fields already stored on the handler stay as they are.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class GameCardDialogCancelListener implements View.OnClickListener {

    private final YDialog dialog;
    private GameCardPayHandler handler;

    GameCardDialogCancelListener(GameCardPayHandler handler, YDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
