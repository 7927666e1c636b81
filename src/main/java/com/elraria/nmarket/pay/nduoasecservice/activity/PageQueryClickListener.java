/*
 * Click handler that closes the open service-contact panel and its pending message 4, then builds
 * a consumption query view inside tab2Ly and starts it through initHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class PageQueryClickListener implements View.OnClickListener {
	final PayActivity activity;

	PageQueryClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mainCpInfo.getVisibility() == View.VISIBLE) {
			activity.mainCpInfo.setVisibility(View.GONE);
			activity.mHandler.removeMessages(4);
		}
		ConsumeQueryAnimHandler anim = new ConsumeQueryAnimHandler(this,
				activity, activity.tab2Ly);
		anim.initHandler();

	}
}
