package com.unionpay.upomp.bypay.model;

import android.view.ContextMenu;
import android.view.View;

import com.unionpay.upomp.bypay.activity.AddCardActivity;
import com.unionpay.upomp.bypay.util.ResourceUtil;

public final class AddCardMenuListener implements View.OnCreateContextMenuListener
{
	private AddCardActivity activity;

	public AddCardMenuListener(AddCardActivity addCardActivity)
	{
		activity = addCardActivity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		// one menu entry per month
		for (int i = 0; i < PayConfig.monthItems.length; i++)
		{
			menu.setHeaderTitle(activity.getResources().getString(ResourceUtil.getResId(ResourceUtil.context, "string", "upomp_bypay_pay_it_selectmm")));
			// Item id and order both equal i, so the click listener can use the id as the month
			// index.
			menu.add(0, i, i, PayConfig.monthItems[i]).setOnMenuItemClickListener(activity.monthItemClickListener);
		}
	}
}
