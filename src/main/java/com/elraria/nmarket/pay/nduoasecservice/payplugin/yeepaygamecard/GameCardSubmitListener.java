/*
 * Confirm button of the game card dialog. With a network available, it copies the card fields onto
 * the shared request and sends it through YeepayManager.yeepayCardPay with a GameCardPayListener.
 * Without a network, it shows a non-cancelable alert whose OK button also closes the confirmation
 * dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class GameCardSubmitListener implements View.OnClickListener {

    private final YDialog dialog;
    /**
     * Package-private so GameCardPayListener can reach the handler through this listener.
     */
    final GameCardPayHandler handler;

    GameCardSubmitListener(GameCardPayHandler handler, YDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (ToolUtils.isNetworkAvailable(this.handler.activity)) {
            // Each submission overwrites the card fields on the shared request, so the latest
            // confirmed values are the ones sent.
            handler.payMsgRequest.CardID = this.handler.diankaID;
            handler.payMsgRequest.CardPwd = this.handler.diankaPWD;
            handler.payMsgRequest.CardType = this.handler.diankaType;
            // diankaDeno is a digit string such as "10", which becomes 10 here.
            handler.payMsgRequest.Denomination = Integer.parseInt(this.handler.diankaDeno);
            YeepayManager.getInstance().yeepayCardPay(
                    this.handler.activity,
                    this.handler.payMsgRequest,
                    new GameCardPayListener(
                            this,
                            this.handler.activity,
                            UiUtils.findIdByResName(this.handler.activity, "string",
                                    "appchina_pay_shenzhoufu_paying"),
                            this.dialog));
        } else {
            // This local variable hides the field; the field this.dialog is the confirmation
            // YDialog handed to the dismiss listener.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.handler.activity);
            dialog.setTitle(UiUtils.findIdByResName(this.handler.activity, "string",
                    "appchina_pay_client_title"));
            dialog.setMessage(UiUtils.findIdByResName(this.handler.activity, "string",
                    "appchina_pay_network_unconnent"));
            dialog.setCancelable(false);
            int neg = UiUtils.findIdByResName(this.handler.activity, "string", "appchina_pay_btn_sure");
            dialog.setNegativeButton(neg,
                    new GameCardDialogDismissListener(this, this.dialog));
            dialog.create().show();
        }
    }

}
