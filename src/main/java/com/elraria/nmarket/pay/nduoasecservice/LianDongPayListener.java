/*
 * Handles the charge transaction ID reply for chargeType 3. On success it stores the ID on the
 * charge helper, looks up the LianDong config for the current chargePrice and logs both values. If
 * a config exists, it starts LianDongChargeHandler with the config's channelId and the transaction
 * ID joined by '#'.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetChrTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

final class LianDongPayListener extends ProgressYeepayListener {
	final ChargeClickListener owner;
    LianDongPayListener(ChargeClickListener owner, Activity activity, int getRequestId) {
    	super(activity, getRequestId);
    	this.owner = owner;
    }

    @Override
    public void onPostExeute(BaseResponse response) {
    	super.onPostExeute(response);
        if(response.getRetCode() == 0) {
            GetChrTransIdMsgResponse chrTransIdResponse = (GetChrTransIdMsgResponse)response;
            this.owner.chargeHelper.chargeTransId = chrTransIdResponse.getChargeTransID();
            PayConfigHelper.LianDongConfig lianDongConfig = PayConfigHelper.getInstance(this.owner.chargeHelper.mActivity).getLianDongPay(this.owner.chargeHelper.chargePrice);
            LogUtil.e("chargePrice"+this.owner.chargeHelper.chargePrice);
            LogUtil.e("lianDongConfig"+lianDongConfig);
            // A price with no matching config ends the flow here with no message to the user,
            // while the transaction ID stays stored.
            if(lianDongConfig != null) {
                new LianDongChargeHandler(this, this.owner.chargeHelper.mActivity, lianDongConfig, lianDongConfig.channelId + "#" + this.owner.chargeHelper.chargeTransId).handler();
            }
        }
    }
}
