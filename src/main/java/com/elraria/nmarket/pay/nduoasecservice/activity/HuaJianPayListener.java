/*
 * Receives the pay transaction id for this pay type. On return code 0 it looks up the config for
 * mFinalPrice and the schema's pay account, builds a notify value and bill description, and runs a
 * HuaJianPayCallback. Any other code, or a missing config, stops after the base class has handled
 * the response.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.HuaJianGetPayTransIdMsgResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;

/**
 * * starts the HuaJian payment once its pay transaction id is returned
 * */
final class HuaJianPayListener extends ProgressYeepayListener {

	final PayTypeItemClickListener holder;
	private final PaytypeSchema schema;

	HuaJianPayListener(final PayTypeItemClickListener holder, final Activity context, final int type,
			final PaytypeSchema schema) {
		super(context, type);
		this.holder = holder;
		this.schema = schema;
	}

	@Override
	public void onPostExeute(final BaseResponse response) {
		super.onPostExeute(response);
		final int retCode = response.getRetCode();
		if (retCode == 0) {
			final String trans = ((HuaJianGetPayTransIdMsgResponse) response).PayTransID;
			final PayConfigHelper.HuaJianConfig config = PayConfigHelper.getInstance(this.holder.activity).getHuaJianPay(
					this.holder.activity.mFinalPrice, this.schema.getPayAccount());
			if (config != null) {
				// Joins order, code and transaction id with '#'; for example order "A1", code "B2"
				// and trans "T3" give "A1#B2#T3".
				final String notifyUrl = config.order + "#" + config.code + "#" + trans;
				// Ware name and charge point name are joined with no separator between them.
				final String billDesc = this.holder.activity.mPricingMessageResponse.getWaresName()
						+ this.holder.activity.mPricingMessageResponse.getChargePointName();
				final HuaJianPayCallback callback = new HuaJianPayCallback(this, this.holder.activity, config,
						notifyUrl, billDesc);
				callback.handler();
			}
		}
	}
}
