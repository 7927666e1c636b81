/*
 * Shows a dialog that cannot be cancelled for account activation, by login or by registration, and
 * reports the outcome to a subclass through onAfterHandler(). handler() inflates one layout with
 * two panels, ly1 and ly2. Its listeners switch between the panels, set what the sure button does,
 * and read the username and password fields. A link to the service agreement comes from
 * preferences.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public abstract class UserActiveHelper {

    /**
     * Package-private, like activeType, isLead and mActivity. Neither field is assigned in this
     * class.
     */
    int loadingResId;
    
    int activeType;
    
    PayActivity mActivity;
    
    private PreferencesHelper mHelper;
    
    /**
     * Set from the constructor's isLead argument, which marks guided activation.
     */
    boolean isLead;
    
    /**
     * 引导激活
     */
    public UserActiveHelper(PayActivity activity, boolean isLead) {
        mActivity = activity;
        this.isLead = isLead;
        mHelper = new PreferencesHelper(mActivity);
    }
    
    /**
     * 产生Dialog，处理业务逻辑
     */
    public void handler(){
        
        // One dialog instance is shared by the back and sure listeners, so either one can close
        // it.
        final YDialog dialog = new YDialog(mActivity);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        final View layout = inflater.inflate(UiUtils.findIdByResName(mActivity, "layout", "appchina_pay_user_active2"),
                null);

        final View ly1 = layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "active_ly1"));
        final View ly2 = layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "active_ly2"));
        
        // main
        final Button login = (Button) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "user_login"));
        final Button reg = (Button) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "user_reg"));
        final Button back = (Button) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "back"));
        
        // content
        TextView tv_username = (TextView) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "username")).findViewById(UiUtils.findIdByResName(mActivity, "id", "TextView"));
        TextView tv_pwd = (TextView) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "password")).findViewById(UiUtils.findIdByResName(mActivity, "id", "TextView"));
        final EditText username = (EditText) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "username")).findViewById(UiUtils.findIdByResName(mActivity, "id", "EditText"));
        final EditText pwd = (EditText) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "password")).findViewById(UiUtils.findIdByResName(mActivity, "id", "EditText"));
        final Button sure = (Button) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "sure"));
        Button cancel = (Button) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "cancel"));
        TextView xieyi = (TextView) layout.findViewById(UiUtils.findIdByResName(mActivity, "id", "xieyi"));
        // 协议地址
        String path = mHelper.getString("xieyi", "http://www.market.example/about/");
        xieyi.setText(Html.fromHtml("<a href=\"" + path + "\">查看服务协议</a>"));
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置内容
        tv_username.setText("账号: ");
        tv_pwd.setText("密码: ");
        
        // back 退出
        back.setOnClickListener(new ActiveDialogOkListener(this, dialog));
        // 登录
        login.setOnClickListener(new ActiveSwitchLoginListener(this, ly1, ly2, sure, username, pwd));
        // 注册
        reg.setOnClickListener(new RegisterToggleClickListener(this, ly1, ly2, sure, username, pwd));
        // sure 注册或登录
        sure.setOnClickListener(new UserActiveClickListener(this, username, pwd, dialog));
        // cancel
        cancel.setOnClickListener(new ActiveToggleListener(this, ly1, ly2));

        // The dialog cannot be dismissed by the back key, so the buttons are the only way to leave
        // it.
        dialog.setCancelable(false);
        
        // 添加布局
        dialog.setView(layout);
        dialog.show();
    }
    
    /**
     * Gets the result of the activation flow; each subclass decides what success or failure leads
     * to.
     */
    public abstract void onAfterHandler(boolean isSuccess);
}
