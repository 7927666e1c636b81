/*
 * Switches the account form from login mode to register mode. It hides the login view, shows the
 * register view, marks the shared UserActiveHelper as registering, and resets the action button
 * and inputs. UserActiveClickListener later reads the activeType and loadingResId set here.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class RegisterToggleClickListener implements View.OnClickListener {
    private final View loginView;
    private UserActiveHelper helper;
    private final View registerView;
    private final Button actionButton;
    private final EditText usernameInput;
    private final EditText passwordInput;

    RegisterToggleClickListener(UserActiveHelper helper, View loginView, View registerView, Button actionButton, EditText usernameInput, EditText passwordInput) {
        this.helper = helper;
        this.loginView = loginView;
        this.registerView = registerView;
        this.actionButton = actionButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View v) {
        // 8 and 0 are the Android View.GONE and View.VISIBLE values: the login view is removed
        // from layout and the register view is shown.
        this.loginView.setVisibility(8);
        this.registerView.setVisibility(0);
        // activeType 0 is what UserActiveClickListener puts into the request, and the loading text
        // is the one it shows while that request runs.
        this.helper.activeType = 0;
        this.helper.loadingResId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_active_reging");
        this.actionButton.setText("注册");
        // Both inputs are cleared so text typed in login mode is not sent as a registration.
        this.usernameInput.setText("");
        this.passwordInput.setText("");
    }
}
