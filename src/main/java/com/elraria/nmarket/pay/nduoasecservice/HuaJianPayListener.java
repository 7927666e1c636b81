/*
 * Handles the pay transaction ID reply for types 4 and 5 started by ChargeClickListener. On
 * success it stores the ID on the charge helper and looks up the HuaJian config for the current
 * chargePrice and account type. If one exists, it starts HuaJianChargeHandler with a pay info
 * string and a goods name.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.HuaJianGetPayTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;

final class HuaJianPayListener extends ProgressYeepayListener {
    final ChargeClickListener owner;
    private final int payAccount;

    HuaJianPayListener(ChargeClickListener owner, Activity activity, int getRequestId, int accountType) {
    	super(activity, getRequestId);
        this.owner = owner;
        this.payAccount = accountType;
    }

    @Override
    public void onPostExeute(BaseResponse response) {
    	super.onPostExeute(response);
        if(response.getRetCode() == 0) {
            String huaJianTransId = ((HuaJianGetPayTransIdMsgResponse)response).PayTransID;
            this.owner.chargeHelper.chargeTransId = huaJianTransId;
            PayConfigHelper.HuaJianConfig huaJianConfig = PayConfigHelper.getInstance(this.owner.chargeHelper.mActivity).getHuaJianPay(this.owner.chargeHelper.chargePrice, this.payAccount);
            if(huaJianConfig != null) {
                // Pay info joins the config's order and code and the transaction ID with '#'. With
                // no config for this price and account, nothing is started and the ID simply stays
                // stored.
                String payInfo = huaJianConfig.order + "#" + huaJianConfig.code + "#" + huaJianTransId;
                // The wares name and charge point name are concatenated with no separator.
                String goodsName = this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getWaresName() + this.owner.chargeHelper.mActivity.getmPricingMessageResponse().getChargePointName();
                new HuaJianChargeHandler(this, this.owner.chargeHelper.mActivity, huaJianConfig, payInfo, goodsName).handler();
            }
        }
    }
}
