/*
 * Handles the card payment response. After the superclass step, a zero return code closes the
 * confirmation dialog, runs the back animation and calls the handler's onAfterHandler in that
 * order.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;

final class GameCardPayListener extends ProgressYeepayListener {

    private GameCardSubmitListener submitListener;
    private final YDialog dialog;

    GameCardPayListener(GameCardSubmitListener submitListener, Activity activity,
                        int progressMsgId,
                        YDialog dialog) {
        super(activity, progressMsgId);
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public final void onPostExeute(BaseResponse result) {
        super.onPostExeute(result);
        // Non-zero codes leave the confirmation dialog open, with its submit and cancel buttons
        // still active.
        if (result.getRetCode() == 0) {
            this.dialog.dismiss();
            this.submitListener.handler.backAnim();
            this.submitListener.handler.onAfterHandler();
        }
    }

}
