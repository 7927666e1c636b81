/*
 * Toggles the extra section of the payment screen. isMoreVisibily on PayActivity holds the current
 * state, and each click flips it, shows or hides both layouts together and swaps the arrow icon to
 * match.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.ImageView;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * the more button click listener
 * */
final class ToggleMoreClickListener implements View.OnClickListener {

	private PayActivity activity;

	ToggleMoreClickListener(final PayActivity activity, final View moreLayout,
			final View extraLayout, final ImageView arrowImage) {
		super();
		this.activity = activity;
		this.moreLayout = moreLayout;
		this.extraLayout = extraLayout;
		this.arrowImage = arrowImage;
	}

	private final View moreLayout;

	private final View extraLayout;

	private final ImageView arrowImage;

	@Override
	public void onClick(final View view) {
		// The flag must start out matching the layouts' first visibility; if it is false while
		// they are shown, the first click leaves them shown and only turns the arrow up.
		if (this.activity.isMoreVisibily) {
			this.activity.isMoreVisibily = false;
			this.moreLayout.setVisibility(View.GONE);
			this.extraLayout.setVisibility(View.GONE);
			arrowImage.setImageResource(UiUtils.findIdByResName(this.activity,
					"drawable", "appchina_pay_arrow_down"));
		} else {
			this.activity.isMoreVisibily = true;
			this.moreLayout.setVisibility(View.VISIBLE);
			this.extraLayout.setVisibility(View.VISIBLE);
			arrowImage.setImageResource(UiUtils.findIdByResName(this.activity,
					"drawable", "appchina_pay_arrow_up"));
		}
	}
}
