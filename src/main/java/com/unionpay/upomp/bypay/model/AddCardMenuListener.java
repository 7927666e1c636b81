package com.unionpay.upomp.bypay.model;

import android.view.ContextMenu;
import android.view.View;

import com.unionpay.upomp.bypay.activity.AddCardActivity;

public final class AddCardMenuListener implements View.OnCreateContextMenuListener
{
	private AddCardActivity activity;

	public AddCardMenuListener(AddCardActivity paramAddCardActivity)
	{
		activity = paramAddCardActivity;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo)
	{
		// one menu entry per month
		for (int i = 0; i < 12; i++)
		{
			paramContextMenu.setHeaderTitle(activity.getResources().getString(com.unionpay.upomp.bypay.util.ResourceUtil.getResId(com.unionpay.upomp.bypay.util.ResourceUtil.context, "string", "upomp_bypay_pay_it_selectmm")));
			// Item id and order both equal i (0 to 11), so the click listener can use the id as
			// the month index. monthItems needs at least 12 entries.
			paramContextMenu.add(0, i, i, PayConfig.monthItems[i]).setOnMenuItemClickListener(activity.monthItemClickListener);
		}
	}
}
