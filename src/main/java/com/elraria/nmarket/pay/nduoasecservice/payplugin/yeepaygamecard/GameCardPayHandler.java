/*
 * Drives the game card payment screen. handler() plays goAnim, swaps rootView's content for the
 * input form, binds its views, and initData fills them from the price and the card types stored in
 * preferences. The flow then runs submit → GameCardInputClickListener (validate) →
 * showConfirmDialog → GameCardSubmitListener (YeepayManager.yeepayCardPay) → GameCardPayListener,
 * which on success closes the dialog, calls backAnim and calls onAfterHandler. The listeners share
 * state through the package-private fields, and subclasses supply both animations.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepaygamecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.message.request.YeePayCardPayMsgRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.ArrayList;

public abstract class GameCardPayHandler implements IHandler {

    /**
     * Package-private so the listener classes in this package can read the activity and views
     * directly.
     */
    PayActivity activity;
    private ViewGroup rootView;

    private TextView tipTV;
    private TextView warnTV;
    private TextView denowarnTV;
    private Spinner typeSpr;
    private TextView denoET;
    EditText idET;
    EditText pwdET;
    private Button submit;
    private Button cancel;

    /**
     * diankaType and diankaTypeDesc are written by GameCardTypeSelectedListener. diankaDeno,
     * diankaID and diankaPWD are written by GameCardInputClickListener. All are null until their
     * listener has run.
     */
    String diankaTypeDesc;
    String diankaType;
    String diankaDeno;
    String diankaID;
    String diankaPWD;

    /**
     * GameCardSubmitListener writes the card fields into this same request object before sending
     * it.
     */
    YeePayCardPayMsgRequest payMsgRequest;
    private PreferencesHelper mHelper;

    public GameCardPayHandler(PayActivity activity,
                              ViewGroup rootView,
                              YeePayCardPayMsgRequest payMsgRequest) {
        this.activity = activity;
        this.rootView = rootView;
        this.payMsgRequest = payMsgRequest;

        // Source of the card type list: a count under "dianka_num" and entries under "dianka_0",
        // "dianka_1", and so on.
        mHelper = new PreferencesHelper(this.activity);
    }

    public abstract void goAnim();

    public abstract void backAnim();

    @Override
    public void handler() {
        // The entry animation starts before the old views are removed and the form is inflated.
        goAnim();
        rootView.removeAllViews();
        View childView = activity.getLayoutInflater().inflate(
                UiUtils.findIdByResName(activity, "layout", "appchina_pay_dianka_chargerinput"),
                null);
        tipTV = (TextView) childView.findViewById(UiUtils.findIdByResName(activity, "id", "tip"));
        warnTV = (TextView) childView
                .findViewById(UiUtils.findIdByResName(activity, "id", "warn_text"));
        denowarnTV = (TextView) childView.findViewById(UiUtils.findIdByResName(activity, "id",
                "denowran"));
        typeSpr = (Spinner) childView
                .findViewById(UiUtils.findIdByResName(activity, "id", "Spinner"));
        denoET = (TextView) childView.findViewById(UiUtils.findIdByResName(activity, "id",
                "denomination"));
        idET = (EditText) childView.findViewById(UiUtils.findIdByResName(activity, "id", "cardid"));
        pwdET = (EditText) childView
                .findViewById(UiUtils.findIdByResName(activity, "id", "cardpsd"));
        submit = (Button) childView.findViewById(UiUtils.findIdByResName(activity, "id", "submit"));
        cancel = (Button) childView.findViewById(UiUtils.findIdByResName(activity, "id", "cancel"));
        // Must run after every findViewById above, since initData writes into those views.
        initData();
        rootView.addView(childView);
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token comes from that
     * view.
     */
    final void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    private void initData() {
        // The price, formatted with the yuan unit, fills the placeholder of the tip format string.
        String tipMsg = activity.getString(UiUtils.findIdByResName(activity, "string",
                "appchina_pay_paytip2"), StringUtil.getPriceIgnoreZero(payMsgRequest.Price, "元"));
        tipTV.setText(tipMsg);
        denoET.setText(StringUtil.getPriceIgnoreZero(payMsgRequest.Price, "元"));
        denowarnTV.setText(UiUtils.findIdByResName(activity, "string",
                "appchina_pay_card_wrantip"));
        idET.setHint("1~32数字或字母");
        pwdET.setHint("1~32数字或字母");
        warnTV.setText(UiUtils.findIdByResName(activity, "string", "appchina_pay_card_tip"));
        // The count is stored as a string; a missing key gives "0", and a non-numeric value makes
        // parseInt throw NumberFormatException.
        int num = Integer.parseInt(mHelper.getString("dianka_num", "0"));
        final ArrayList<String> diankaTypes = new ArrayList<String>();
        ArrayList<String> diankaTypeDescs = new ArrayList<String>();
        diankaTypes.clear();
        diankaTypeDescs.clear();
        // Each entry has the form "type#desc", e.g. "T1#Card A" adds "T1" to diankaTypes and "Card
        // A" to diankaTypeDescs. Empty entries are skipped from both lists together, so the lists
        // stay aligned by index. An entry without "#" throws ArrayIndexOutOfBoundsException at
        // strs[1].
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                String dianka = mHelper.getString("dianka_" + i);
                if (!TextUtils.isEmpty(dianka)) {
                    String[] strs = dianka.split("#");
                    String type = strs[0];
                    String desc = strs[1];
                    diankaTypes.add(type);
                    diankaTypeDescs.add(desc);
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, UiUtils
                    .findIdByResName(activity, "layout", "appchina_pay_spinner_selected_view"),
                    diankaTypeDescs);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The spinner shows descriptions, and the listener maps the selected position back to
            // both lists.
            typeSpr.setAdapter(adapter);
            typeSpr.setOnItemSelectedListener(new GameCardTypeSelectedListener(this, diankaTypes,
                    diankaTypeDescs));
        } else {
            // With no stored card types the form is left at once through backAnim, although the
            // button listeners below are still attached.
            Toast.makeText(activity, "暂不支持游戏卡", 0).show();
            backAnim();
        }
        // Attached in both branches.
        submit.setOnClickListener(new GameCardInputClickListener(this));
        cancel.setOnClickListener(new GameCardBackListener(this));
    }

    /**
     * Builds a new confirmation YDialog on each call from the values the input listener and
     * spinner listener stored on this handler.
     */
    final void showConfirmDialog() {
        YDialog dialog = new YDialog(activity);
        final LayoutInflater mInflater = activity.getLayoutInflater();
        View mPayConfirmView = mInflater.inflate(UiUtils.findIdByResName(activity, "layout",
                "appchina_pay_dianka_confirm"), null);
        TextView title = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "title"));
        TextView type = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "type"));
        TextView deno = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "deno"));
        TextView id = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "id"));
        TextView pwd = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "pwd"));
        // The price row is made visible so the confirmation shows the amount charged next to the
        // denomination.
        mPayConfirmView.findViewById(UiUtils.findIdByResName(activity, "id", "price_ly")).setVisibility(
                View.VISIBLE);
        TextView price = (TextView) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "price"));
        type.setText(diankaTypeDesc);
        // diankaDeno holds digits from String.format("%d"), so parseInt here does not fail on
        // values set by GameCardInputClickListener.
        deno.setText(Integer.parseInt(diankaDeno) + " 元");
        title.setText("游戏点卡支付");
        price.setText(StringUtil
                .getPriceIgnoreZero(this.payMsgRequest.Price, "元"));
        id.setText(diankaID);
        pwd.setText(diankaPWD);
        Button submit = (Button) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "submit"));
        submit.setOnClickListener(new GameCardSubmitListener(this, dialog));
        Button cancel = (Button) mPayConfirmView.findViewById(UiUtils.findIdByResName(activity,
                "id", "cancel"));
        cancel.setOnClickListener(new GameCardDialogCancelListener(this, dialog));
        // Not cancelable; the dialog closes only through its buttons or after a successful
        // payment.
        dialog.setCancelable(false);
        dialog.setView(mPayConfirmView);
        dialog.show();
    }

    @Override
    public void onAfterHandler() {

    }

}
