/*
 * Consumption-query page handler opened from PageQueryClickListener; it switches between tab1Ly
 * and tab2Ly, and isRootIndex is true only while tab1Ly is shown.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.activity.handler.QuerConsumeHandler;

final class ConsumeQueryAnimHandler extends QuerConsumeHandler {
	private PageQueryClickListener holder = null;

	ConsumeQueryAnimHandler(final PageQueryClickListener activity,
			final Activity context, final ViewGroup root) {
		super(context, root);
		this.holder = activity;
	}

	@Override
	public void backAnim() {
		this.holder.activity.isRootIndex = true;
		this.holder.activity.tab1Ly.setVisibility(View.VISIBLE);
		this.holder.activity.tab2Ly.setVisibility(View.GONE);
	}

	@Override
	public void goAnim() {
		this.holder.activity.isRootIndex = false;
		this.holder.activity.tab1Ly.setVisibility(View.GONE);
		// tab2Ly is emptied before it is shown, so views from an earlier page do not pile up under
		// the new content.
		this.holder.activity.tab2Ly.removeAllViews();
		this.holder.activity.tab2Ly.setVisibility(View.VISIBLE);

	}
}
