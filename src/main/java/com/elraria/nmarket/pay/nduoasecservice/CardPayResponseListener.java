/*
 * Second step of a Dianka charge. Once the charge transaction ID request returns, it stores the ID
 * on the owner's helper. It then sends a card payment built from the card id, password, type and
 * denomination held by that helper. The payment result goes to ChargeDialogListener, which
 * receives the same YDialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.message.request.YeePayCardPayMsgRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetChrTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class CardPayResponseListener extends ProgressYeepayListener {
	final DiankaChargeClickListener owner;
    private final YDialog dialog;

    CardPayResponseListener(DiankaChargeClickListener owner, Activity activity, int getRequestId, YDialog dialog) {
        super(activity, getRequestId);
        this.owner = owner;
        this.dialog = dialog;
    }

    
	@Override
	public void onPostExeute(BaseResponse response) {
		super.onPostExeute(response);
		// Only return code 0 continues; any other code does nothing beyond the superclass
		// handling.
		if(response.getRetCode() == 0) {
            GetChrTransIdMsgResponse resultResponse = (GetChrTransIdMsgResponse)response;
            this.owner.helper.chargeTransId = resultResponse.getChargeTransID();
            YeePayCardPayMsgRequest request = new YeePayCardPayMsgRequest();
            request.CardID = this.owner.helper.diankaID;
            request.CardPwd = this.owner.helper.diankaPWD;
            request.CardType = this.owner.helper.diankaType;
            // diankaDeno must be a whole-number string: Denomination takes it as is and Price
            // multiplies it by 100, so "50" gives 50 and 5000. A non-numeric string throws
            // NumberFormatException.
            request.Denomination = Integer.parseInt(this.owner.helper.diankaDeno);
            request.Price = Integer.parseInt(this.owner.helper.diankaDeno) * 100;
            request.TransID = this.owner.helper.chargeTransId;
            YeepayManager.getInstance().yeepayCardPay(this.owner.helper.mActivity, request, new ChargeDialogListener(this, this.owner.helper.mActivity, UiUtils.findIdByResName(this.owner.helper.mActivity, "string", "appchina_pay_shenzhoufu_charging"), this.dialog));
        }

	}

}
