/*
 * Dialog styled with appchina_pay_AlertDialog, looked up by name. It hands its touch events to the
 * Activity it was created for.
 */
package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class YDialog extends Dialog{
	private Activity context;

	public YDialog(Activity context) {
		this(context, 0);
		this.context = context;
	}

	public YDialog(Context context, int theme) {
		super(context, UiUtils.findIdByResName(context, "style",
		        "appchina_pay_AlertDialog"));
	}
	
	/**
	 * The Activity's onTouchEvent result becomes this dialog's result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return context.onTouchEvent(event);
	}
	
	public void setView(View view){
		this.setContentView(view);
	}
}
