/*
 * Handles the submit tap on an amount-based charge form. When the helper accepts the entered
 * amount and a network is present, it builds a transaction-id request and sends it through
 * YeepayManager. The amount comes from the helper's tempAliAmount, not from the EditText text, and
 * the charge type comes from this listener. The reply goes to a ChargeTransIdListener that gets
 * this listener as its owner. With no network it shows a non-cancelable dialog whose button is
 * handled by FinishActivityClickListener.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.message.request.GetChrTransIdMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class AliAmountClickListener implements View.OnClickListener {
    AliAmountClickListener(UserChargeHelper vchargeHelper,
                           EditText vamountEdit, int vchargeType) {
        this.chargeHelper = vchargeHelper;
        this.amountEdit = vamountEdit;
        this.chargeType = vchargeType;
    }

    public final void onClick(View v) {
        this.chargeHelper.hideKeyBoard();

        // When the helper rejects the amount, the tap ends here with no request and no dialog.
        if (this.chargeHelper.isAliAmountLegal(amountEdit)) {
            if (ToolUtils.isNetworkAvailable(this.chargeHelper.mActivity)) {

                LogUtil.e("aliAmount:" + this.chargeHelper.tempAliAmount);

                GetChrTransIdMsgRequest msg = new GetChrTransIdMsgRequest();
                msg.Amount = this.chargeHelper.tempAliAmount;
                // AccountType and ReqSource are the same fixed codes that
                // ChargeSubmitClickListener sends. Only Amount and ChargeType change from one tap
                // to the next.
                msg.AccountType = 7;
                msg.ChargeType = this.chargeType;
                msg.ReqSource = 3;
                // The resource id is looked up by name on every tap and passed to
                // ChargeTransIdListener together with this listener, so that code can reach the
                // helper through the owner chain.
                YeepayManager
                        .getInstance()
                        .getChrTransId(
                                this.chargeHelper.mActivity,
                                msg,
                                new ChargeTransIdListener(this,
                                        this.chargeHelper.mActivity, UiUtils
                                        .findIdByResName(
                                                this.chargeHelper.mActivity,
                                                "string",
                                                "appchina_pay_getting_chr_trans_id"),
                                        this.chargeType));
            } else {
                AlertDialog.Builder netConnetDialog = new AlertDialog.Builder(
                        this.chargeHelper.mActivity);
                netConnetDialog
                        .setTitle(UiUtils.findIdByResName(
                                this.chargeHelper.mActivity, "string",
                                "appchina_pay_client_title"));
                netConnetDialog
                        .setMessage(UiUtils.findIdByResName(
                                this.chargeHelper.mActivity, "string",
                                "appchina_pay_network_unconnent"));
                netConnetDialog.setCancelable(false);
                netConnetDialog.setNegativeButton(
                        UiUtils.findIdByResName(this.chargeHelper.mActivity,
                                "string", "appchina_pay_btn_sure"),
                        new FinishActivityClickListener(this));
                // Showing a dialog on an activity that is already finishing can fail with a window
                // error, so the dialog is skipped in that case.
                if (!this.chargeHelper.mActivity.isFinishing()) {
                    netConnetDialog.create().show();
                }
            }
        }
    }

    /**
     * Package-private so code that holds this listener as its owner can reach the shared helper.
     */
    final UserChargeHelper chargeHelper;
    private final EditText amountEdit;
    private final int chargeType;
}
