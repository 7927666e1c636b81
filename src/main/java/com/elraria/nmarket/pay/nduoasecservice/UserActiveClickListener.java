/*
 * Checks the username and password form and sends a login or registration request. Both fields are
 * trimmed and checked in order, and the first failure shows a toast and puts focus on that field.
 * When both pass, it builds a UserActiveMessageRequest using the helper's activeType, encrypts the
 * password with the shared PayActivity.RANDOM_KEY, and sends the request through YeepayManager.
 * UserActiveResponseListener handles the reply.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.message.paramlist.UserActiveParamList;
import com.elraria.nmarket.pay.message.request.UserActiveMessageRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyToastView;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class UserActiveClickListener implements View.OnClickListener {
    private final YDialog dialog;
    final UserActiveHelper helper;
    private final EditText password;
    private final EditText username;

    UserActiveClickListener(UserActiveHelper userActive, EditText usernameInput, EditText passwordInput, YDialog dialog) {
        this.helper = userActive;
        this.username = usernameInput;
        this.password = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Trimming means input made only of spaces counts as empty, and the length rules apply to
        // the trimmed text.
        String tmpLoginName = this.username.getText().toString().trim();
        String tmpPassword = this.password.getText().toString().trim();
        int msgId;
        // The checks run in this order: empty name, empty password, name shorter than 4, password
        // shorter than 6. For example, name "abc" with password "secret1" fails only the length
        // rule for the name.
        if (TextUtils.isEmpty(tmpLoginName)) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_active_username_not_null");
            MyToastView.show(this.helper.mActivity, this.helper.mActivity.getString(msgId));
            this.username.requestFocus();
        } else if (TextUtils.isEmpty(tmpPassword)) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_active_pwd_not_null");
            MyToastView.show(this.helper.mActivity, this.helper.mActivity.getString(msgId));
            this.password.requestFocus();
        } else if (tmpLoginName.length() < 4) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_active_username_longer");
            MyToastView.show(this.helper.mActivity, this.helper.mActivity.getString(msgId));
            this.username.requestFocus();
        } else if (tmpPassword.length() < 6) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_active_pwd_longer");
            MyToastView.show(this.helper.mActivity, this.helper.mActivity.getString(msgId));
            this.password.requestFocus();
        } else {
            UserActiveMessageRequest request = new UserActiveMessageRequest();
            // activeType comes from the helper, where RegisterToggleClickListener sets it to 0 for
            // registration.
            request.setActiveType(this.helper.activeType);
            // The parameter count of 2 matches the two values set below, the user name and the
            // password.
            request.setParamNum(2);
            UserActiveParamList paramList = new UserActiveParamList();
            paramList.setUserName(tmpLoginName);
            // Only the password is encrypted, using whatever PayActivity.RANDOM_KEY holds when the
            // button is clicked. ClearRandomKeyListener sets that static field to null, so this
            // depends on it still being set.
            paramList.setPassword(DesProxy.doDes(tmpPassword, PayActivity.RANDOM_KEY));
            request.setParamList(paramList);
            // The plain login name is also passed to the response listener, along with the loading
            // message and the dialog.
            YeepayManager.getInstance().userActive(this.helper.mActivity, request, new UserActiveResponseListener(this, this.helper.mActivity, this.helper.loadingResId, this.dialog, tmpLoginName));
        }
    }
}
