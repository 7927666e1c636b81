/*
 * Starts a card charge by asking the server for a charge transaction ID, or shows a warning when
 * there is no network. The amount comes from the denomination already stored on the shared
 * UserChargeHelper, so that field must be set first, as ChargeConfirmClickListener does. The
 * request goes through YeepayManager, and the reply is handled by CardPayResponseListener, which
 * also receives the YDialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.message.request.GetChrTransIdMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class DiankaChargeClickListener implements View.OnClickListener {
    private final YDialog dialog;
    final UserChargeHelper helper;

    DiankaChargeClickListener(UserChargeHelper helper, YDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // With a network the request is sent and the method returns at once; the alert code below
        // runs only when the network check fails.
        if (ToolUtils.isNetworkAvailable(this.helper.mActivity)) {
            GetChrTransIdMsgRequest msg = new GetChrTransIdMsgRequest();
            // The amount is sent in hundredths, so a denomination of "50" becomes 5000. A null or
            // non-numeric diankaDeno would make parseInt throw here.
            msg.Amount = Integer.parseInt(this.helper.diankaDeno) * 100;
            msg.AccountType = 7;
            msg.ChargeType = 8;
            msg.ReqSource = 3;
            // The listener is given a loading-message resource ID and the YDialog along with the
            // request.
            YeepayManager.getInstance().getChrTransId(this.helper.mActivity, msg, new CardPayResponseListener(this, this.helper.mActivity, UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_getting_chr_trans_id"), this.dialog));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.helper.mActivity);
        builder.setTitle(UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_client_title"));
        builder.setMessage(UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_network_unconnent"));
        // The alert cannot be cancelled with the back key, so the user has to press its single
        // button, which is handled by DismissDialogListener.
        builder.setCancelable(false);
        builder.setNegativeButton(UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_btn_sure"), new DismissDialogListener(this, this.dialog));
        builder.show();
    }
}
