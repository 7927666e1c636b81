/*
 * Handles the server reply that returns a charge transaction ID, then starts the payment flow that
 * matches the chosen method. It extends the progress listener, so the base onPostExeute runs
 * first. On a zero return code it stores the ID on the owner's charge helper and picks a handler
 * by methodType. Each handler is built from that ID, the helper's tempAliAmount and, for most of
 * them, a description made from the pricing response. Any other methodType, or a non-zero return
 * code, starts no payment.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.request.TenPayInitMessageRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetChrTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.ProductDetail;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

final class ChargeTransIdListener extends ProgressYeepayListener {
    /**
     * Selects which payment handler to start. The values 1, 9, 12 and 11 each have a branch below.
     */
    private final int methodType;
    final AliAmountClickListener owner;

    ChargeTransIdListener(AliAmountClickListener owner, Activity activity, int msgId, int methodType) {
        super(activity, msgId);
        this.owner = owner;
        this.methodType = methodType;
    }

    @Override
    public final void onPostExeute(BaseResponse baseMessageResponse) {
        super.onPostExeute(baseMessageResponse);
        // Only return code 0 continues, and the response is then treated as a
        // GetChrTransIdMsgResponse.
        if (baseMessageResponse.getRetCode() == 0) {
            // The ID is stored on the shared charge helper before any handler is built, because
            // the branches read it back from there.
            GetChrTransIdMsgResponse getChrTransMessageResponse = (GetChrTransIdMsgResponse) baseMessageResponse;
            this.owner.chargeHelper.chargeTransId = getChrTransMessageResponse.getChargeTransID();
            LogUtil.e("methodType = " + this.methodType);
            // methodType 1 sends the amount and transaction ID to AliPayChargeHandler as a
            // ProductDetail.
            if (this.methodType == 1) {
                ProductDetail pd = new ProductDetail();
                pd.subject = "充值";
                pd.body = "虚拟账户充值";
                // The amount is divided by 100 and printed with two decimals, so a tempAliAmount
                // of 1250 becomes "12.50".
                pd.price = String.format("%2.2f", this.owner.chargeHelper.tempAliAmount / 100.0d);
                pd.extrtNo = this.owner.chargeHelper.chargeTransId;
                LogUtil.e("ali recharge：extNo=  " + pd.extrtNo + " price= " + pd.price);
                new AliPayChargeHandler(this, this.owner.chargeHelper.mActivity, pd).handler();
            } else if (this.methodType == 9) {
                TenPayInitMessageRequest msg = new TenPayInitMessageRequest();
                msg.Price = this.owner.chargeHelper.tempAliAmount;
                msg.TransID = this.owner.chargeHelper.chargeTransId;
                msg.WaresDesc = this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getWaresName() + " " + this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getChargePointName();
                new TenPayChargeHandler(this, this.owner.chargeHelper.mActivity, msg).handler();
            } else if (this.methodType == 12) {
                new HanXinChargeHandler(this, this.owner.chargeHelper.mActivity, this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getWaresName() + " " + this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getChargePointName(), getChrTransMessageResponse.getChargeTransID(), this.owner.chargeHelper.tempAliAmount).handler();
            } else if (this.methodType == 11) {
                YeepayFastPayChargeHandler chargeHandler = new YeepayFastPayChargeHandler(this, this.owner.chargeHelper.mActivity, PayConfigHelper.getInstance(this.owner.chargeHelper.mActivity).getYeepayCustomerNumber(), this.owner.chargeHelper.chargeTransId, this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getWaresName() + " " + this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getChargePointName(), this.owner.chargeHelper.tempAliAmount);
                chargeHandler.handler();
            }
        }
    }
}
