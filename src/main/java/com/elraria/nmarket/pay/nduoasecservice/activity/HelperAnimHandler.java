/*
 * Help-page handler opened from CpHelpClickListener. It gives HelperHandler the help and contact
 * texts and switches between tab1Ly and tab2Ly, keeping isRootIndex true only while tab1Ly is
 * shown.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.activity.handler.HelperHandler;

/**
 * * the helper page result handler.
 * */
final class HelperAnimHandler extends HelperHandler {

	private CpHelpClickListener holder = null;

	HelperAnimHandler(final CpHelpClickListener activity, final Activity context, final ViewGroup root,
			final String help, final String contactus) {
		super(context, root, help, contactus);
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
		// Clearing tab2Ly first means only the new help content appears on entry.
		this.holder.activity.tab2Ly.removeAllViews();
		this.holder.activity.tab2Ly.setVisibility(View.VISIBLE);
	}
}
