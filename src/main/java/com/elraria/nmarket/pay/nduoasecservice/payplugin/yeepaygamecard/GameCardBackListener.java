/*
 * Cancel button on the game card input form: it hides the soft keyboard, then runs the handler's
 * back animation.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.view.View;

final class GameCardBackListener implements View.OnClickListener {

    private GameCardPayHandler handler;

    GameCardBackListener(GameCardPayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        this.handler.hideKeyBoard();
        this.handler.backAnim();
    }

}
