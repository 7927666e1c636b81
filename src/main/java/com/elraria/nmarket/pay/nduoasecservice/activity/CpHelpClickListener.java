/*
 * Click handler that first closes the open service-contact panel, cancelling its pending message
 * 4, then opens the help view in tab2Ly with the pay_hub_tips text and the server's help info.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

/**
 * 
 * 获取常见计费问题的Listener
 *
 */
final class CpHelpClickListener implements View.OnClickListener {

	CpHelpClickListener(PayActivity activity) {
		this.activity = activity;
	}

	final PayActivity activity;

	@Override
	public void onClick(View v) {
		if (activity.mainCpInfo.getVisibility() == View.VISIBLE) {
			activity.mainCpInfo.setVisibility(View.GONE);
			activity.mHandler.removeMessages(4);
		}

		HelperAnimHandler handler = new HelperAnimHandler(this, activity,
				activity.tab2Ly, activity.mHelper.getString("pay_hub_tips"),
				activity.mPricingMessageResponse.getCpHelpInfo());
		handler.handler();

	}
}
