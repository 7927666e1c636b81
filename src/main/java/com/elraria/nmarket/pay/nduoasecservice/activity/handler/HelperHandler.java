/*
 * Builds a help page from the helpinfo layout inside rootView, showing the system and developer
 * help texts passed in. handler starts the subclass's goAnim, then inflates and adds a new view on
 * each call. The back button gets a HelperBackClickListener, and subclasses supply backAnim for
 * leaving.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public  abstract class HelperHandler {
	private Activity activity;
	private ViewGroup rootView;
	private TextView sysView;
	private TextView cpView;
	private Button backView;
	private String sysInfo;
	private String cpInfo;
	
	public HelperHandler(Activity activity, ViewGroup rootView, String sysInfo,
			String cpInfo) {
		this.activity = activity;
		this.rootView = rootView;
		this.sysInfo = sysInfo;
		this.cpInfo = cpInfo;
	}
	
	public void handler(){
		// goAnim runs before the help view is added, so it can only act on views already present.
		goAnim();
		LayoutInflater inflater=activity.getLayoutInflater();
		View view=inflater.inflate(UiUtils.findIdByResName(activity, "layout", "appchina_pay_helpinfo"), null);
		sysView=(TextView) view.findViewById(UiUtils.findIdByResName(activity, "id", "sys_help"));
		cpView=(TextView) view.findViewById(UiUtils.findIdByResName(activity, "id", "cp_help"));
		
		backView=(Button) view.findViewById(UiUtils.findIdByResName(activity, "id", "pay_back_btn"));
		rootView.addView(view);
		// If both texts are null or empty, sysView shows a no-help string, set by resource id, and
		// cpView keeps its layout text.
		boolean noSetted = true;
		if (!TextUtils.isEmpty(sysInfo)) {
			noSetted = false;
			sysView.setText(sysInfo);
		}
		if (!TextUtils.isEmpty(cpInfo)) {
			noSetted = false;
			cpView.setText(cpInfo);
		}

		if (noSetted) {
			sysView.setText(UiUtils.findIdByResName(activity, "string", "appchina_pay_no_help_info"));
		}
		backView.setOnClickListener(new HelperBackClickListener(this));
	}
	
	public abstract void goAnim();
	public abstract void backAnim();

}
