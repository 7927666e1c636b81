/*
 * Receives the order response while its base class shows progress. On a zero return code it takes
 * the payment XML from the response and starts SplashActivity for a result, with that XML under
 * the "xml" extra. A non-zero code does nothing beyond what the base class does.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.hanxin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.OrderMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.unionpay.upomp.bypay.activity.SplashActivity;

final class HanXinOrderListener extends ProgressYeepayListener {
	private HanXinHandler handler;

	HanXinOrderListener(HanXinHandler handler, Activity activity,
			int messageResId) {
		super(activity, messageResId);
		this.handler = handler;
	}

	@Override
	public final void onPostExeute(BaseResponse bResponse) {
		super.onPostExeute(bResponse);
		if (bResponse.getRetCode() == 0) {
			OrderMsgResponse response = (OrderMsgResponse) bResponse;
			com.unionpay.upomp.bypay.b.b.a(handler.activity.getPackageName());
			com.unionpay.upomp.bypay.b.a_2.b();
			String xmlRet = response.getPayXml();
			Bundle b = new Bundle();
			b.putString("xml", xmlRet);
			Intent intent = new Intent(handler.activity,
					SplashActivity.class);
			intent.putExtras(b);
			// The request code follows HanXinHandler's feeId choice, so the activity's result
			// callback can tell the flow without a fee id from the one with it.
			if(handler.feeId == null){
				handler.activity.startActivityForResult(intent,
						HanXinHandler.CHARGE_REQUEST_CODE);
			}else{
				handler.activity.startActivityForResult(intent,
						HanXinHandler.PAY_REQUEST_CODE);
			}
		}
	}
}
