/*
 * Switches the activation screen to the login form on click. It hides the active view, shows the
 * login view, sets the helper's activeType to 1 and its loadingResId to the activating string
 * resource, relabels the button as login and clears both input fields.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * 激活/切换登录界面
 *
 */
final class ActiveSwitchLoginListener implements View.OnClickListener {
	private UserActiveHelper helper;
    private final View activeView;
    private final View loginView;
    private final Button loginButton;
    private final EditText nameInput;
    private final EditText passwordInput;

    ActiveSwitchLoginListener(UserActiveHelper helper, View activeView, View loginView, Button loginButton, EditText nameInput, EditText passwordInput) {
    	this.helper = helper;
        this.activeView = activeView;
        this.loginView = loginView;
        this.loginButton = loginButton;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    public final void onClick(View v) {
        this.activeView.setVisibility(View.GONE);
        this.loginView.setVisibility(View.VISIBLE);
        // ActiveToggleListener, which shows the activation view again, only swaps visibility, so
        // this stays 1 afterwards unless other code resets it.
        helper.activeType = 1;
        helper.loadingResId = UiUtils.findIdByResName(helper.mActivity, "string", "appchina_pay_active_activing");
        this.loginButton.setText("登录");
        this.nameInput.setText("");
        this.passwordInput.setText("");
    }
}
