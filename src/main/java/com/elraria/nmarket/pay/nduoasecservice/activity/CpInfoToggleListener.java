/*
 * Toggles the service-contact panel mainCpInfo: when it is hidden, this fills and shows the phone,
 * email and hours rows the pricing response supplies; when it is shown, this hides it.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.text.TextUtils;
import android.view.View;

/**
 * 获取常见计费的Listener
 *
 */
final class CpInfoToggleListener implements View.OnClickListener {
	CpInfoToggleListener(PayActivity activity) {
		this.activity = activity;
	}

	private PayActivity activity;

	@Override
	public void onClick(View v) {
		// 显示指定的内容
		if (activity.mainCpInfo.getVisibility() == View.GONE) {
			// Values are read again on each opening, so the panel reflects the current
			// mPricingMessageResponse.
			String cpServiceNo = activity.mPricingMessageResponse
					.getCpServiceNo();
			String cpServiceEmail = activity.mPricingMessageResponse
					.getCpServiceEmail();
			String cpServiceTime = activity.mPricingMessageResponse
					.getCpServiceTime();
			// noSetted stays true only if all three values are null or empty; the panel then stays
			// hidden and no timer starts.
			boolean noSetted = true;
			if (!TextUtils.isEmpty(cpServiceNo)) {
				noSetted = false;
				activity.cpPhone.setVisibility(View.VISIBLE);
				activity.cpPhoneText.setText(cpServiceNo);
			}

			if (!TextUtils.isEmpty(cpServiceEmail)) {
				noSetted = false;
				activity.cpEmail.setVisibility(View.VISIBLE);
				activity.cpEmailText.setText(cpServiceEmail);
			}

			if (!TextUtils.isEmpty(cpServiceTime)) {
				noSetted = false;
				activity.cpTime.setVisibility(View.VISIBLE);
				activity.cpTimeText.setText(cpServiceTime);
			}

			if (!noSetted) {
				activity.mainCpInfo.setVisibility(View.VISIBLE);
				// Message 4 is queued 5000 ms later, replacing one still pending from an earlier
				// opening. The help and query buttons remove it when they close the panel early.
				activity.mHandler.removeMessages(4);
				activity.mHandler.sendEmptyMessageDelayed(
						4, 5000);
			}
		} else {
			// Hiding by a second tap does not touch message 4.
			activity.mainCpInfo.setVisibility(View.GONE);
		}

	}
}
