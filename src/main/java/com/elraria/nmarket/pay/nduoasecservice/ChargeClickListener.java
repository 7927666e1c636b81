/*
 * Starts a charge for the chosen channel when its button is tapped. With a network, chargeType 3
 * requests a charge transaction ID and hands the reply to LianDongPayListener. Types 4 and 5
 * instead request a pay transaction ID tied to the current pricing response and hand it to
 * HuaJianPayListener together with the type. Without a network, a non-cancelable alert is shown
 * whose button only dismisses it. chargeHelper is package-visible so those listeners can read the
 * price and store the returned ID.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.message.request.GetChrTransIdMsgRequest;
import com.elraria.nmarket.pay.message.request.HuaJianGetPayTransIdMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * 充值界面选择充值通道
 *
 */
final class ChargeClickListener implements View.OnClickListener {
    final UserChargeHelper chargeHelper;
    private final int chargeType;

    ChargeClickListener(UserChargeHelper helper, int chargeType) {
        this.chargeHelper = helper;
        this.chargeType = chargeType;
    }

    public final void onClick(View v) {
    	if(ToolUtils.isNetworkAvailable(chargeHelper.mActivity)){
	        // Types other than 3, 4 and 5 send no request and show nothing.
	        if(this.chargeType == 3) {
	            GetChrTransIdMsgRequest getChrTransIdMsgRequest = new GetChrTransIdMsgRequest();
	            // chargePrice is the value ChargePriceSelectListener last stored, which is the
	            // selected amount times 100.
	            getChrTransIdMsgRequest.Amount = this.chargeHelper.chargePrice;
	            getChrTransIdMsgRequest.AccountType = 7;
	            getChrTransIdMsgRequest.ChargeType = 3;
	            getChrTransIdMsgRequest.ReqSource = 3;
	            YeepayManager.getInstance().getChrTransId(this.chargeHelper.mActivity, getChrTransIdMsgRequest, new LianDongPayListener(this, this.chargeHelper.mActivity, UiUtils.findIdByResName(this.chargeHelper.mActivity, "string", "appchina_pay_getting_chr_trans_id")));
	        }
	        else if((this.chargeType == 4) || (this.chargeType == 5)) {
	            HuaJianGetPayTransIdMsgRequest huaJianGetPayTransIdMsgRequest = new HuaJianGetPayTransIdMsgRequest();
	            huaJianGetPayTransIdMsgRequest.FeeID = null;
	            huaJianGetPayTransIdMsgRequest.TransID = this.chargeHelper.mActivity.getmPricingMessageResponse().getTransID();
	            // The type 4 or 5 is sent as PayAccount and also passed to the listener, which
	            // uses it to look up the HuaJian config.
	            huaJianGetPayTransIdMsgRequest.PayAccount = this.chargeType;
	            huaJianGetPayTransIdMsgRequest.Price = this.chargeHelper.chargePrice;
	            YeepayManager.getInstance().huaJianGetPayTransId(this.chargeHelper.mActivity, huaJianGetPayTransIdMsgRequest, new HuaJianPayListener(this, this.chargeHelper.mActivity, UiUtils.findIdByResName(this.chargeHelper.mActivity, "string", "appchina_pay_huajian_getting_trans_id"), this.chargeType));
	        }
    	}else{
    		 AlertDialog.Builder builder = new AlertDialog.Builder(chargeHelper.mActivity);
             builder.setTitle(UiUtils.findIdByResName(chargeHelper.mActivity, "string", "appchina_pay_client_title"));
             builder.setMessage(UiUtils.findIdByResName(chargeHelper.mActivity, "string", "appchina_pay_network_unconnent"));
             // Not cancelable, so the user has to press the button to close the alert.
             builder.setCancelable(false);
             builder.setNegativeButton(UiUtils.findIdByResName(chargeHelper.mActivity, "string", "appchina_pay_btn_sure"), new DismissOnlyClickListener(this));
             builder.show();
    	}
    }
}
