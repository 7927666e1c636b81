/*
 * Shows the activation view and hides the login view on click, reversing the view swap of
 * ActiveSwitchLoginListener without touching the helper's fields or the inputs.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

/**
 * 激活/切换登录键
 *
 */
final class ActiveToggleListener implements View.OnClickListener {
	private UserActiveHelper helper;
    private final View activeView;
    private final View loginView;

    ActiveToggleListener(UserActiveHelper helper, View activeView, View loginView) {
    	this.helper = helper;
        this.activeView = activeView;
        this.loginView = loginView;
    }

    public final void onClick(View v) {
        this.activeView.setVisibility(View.VISIBLE);
        this.loginView.setVisibility(View.GONE);
    }
}
