/*
 * Runs PayActivity's posted messages: 1 calls query(), 2 polls account binding, 3 polls the pay
 * result, and 4 hides the CP info panel. Any other code is ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.os.Message;
import android.view.View;

import com.elraria.nmarket.pay.message.request.BindAccountMessageRequest;
import com.elraria.nmarket.pay.message.request.QueryPayResultMessageRequest;

/**
 * handler for handle start payment flow.
 * 
 * 
 */
final class PayMessageHandler extends ActivityMessageHandler {

	private PayActivity activity;

	PayMessageHandler(final PayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			this.activity.query();
			break;
		case 2:
			// Code 2 needs request to hold a BindAccountMessageRequest, or the cast throws.
			this.activity
					.loopBindAccount(
							(BindAccountMessageRequest) this.request,
							this.activity.progressYeepayListener);
			break;
		case 3:
			// QueryPayResultListener posts code 3 after 3 s, so request and listener must already
			// hold the query request and its listener.
			this.activity.loopQueryPayResult(
					(QueryPayResultMessageRequest) this.request, this.listener);
			break;

		case 4:
			if (this.activity.mainCpInfo != null) {
				this.activity.mainCpInfo.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
