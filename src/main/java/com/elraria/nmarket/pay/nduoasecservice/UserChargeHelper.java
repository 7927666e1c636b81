/*
 * Builds the recharge screens inside rootView from values kept in PreferencesHelper. The
 * constructor parses the "charge_type_list" setting into ChargeContext entries. handler() then
 * inflates the selection layout and fills the grid with the types that PaytypeSchema reports as
 * available. It also caches the five chargeLy views and the title view, which setVisibility and
 * loadDianKaChargeView rely on later. The load*View methods wire each form's widgets to listener
 * classes that are given this helper and share its package-private fields, such as tempAliAmount,
 * selectChargePrice and the dianka values. Subclasses supply the animations and onAfterHandler.
 */
package com.elraria.nmarket.pay.nduoasecservice;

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

import com.elraria.nmarket.pay.message.paramlist.PaytypeSchema;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayGridAdapter;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyBaseAlertDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyGridView;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class UserChargeHelper {

    PayActivity mActivity;
    private PreferencesHelper mHelper;
    /**
     * Holds the entries parsed by getChargeTypeList; handler() treats an empty list as "no
     * recharge method" and shows an alert instead of the grid.
     */
    private List chargeTypeList = new ArrayList();
    private MyGridView gridView; // 充值方式GridView
    private ViewGroup rootView;
    private String tips;
    /**
     * Filled by createChargeGrid with only the entries that passed
     * PaytypeSchema.isAliableChargetype, appended in the same loop that builds the grid items.
     */
    List alivableChargeTypes = new ArrayList();
    TextView titleView;
    private int aliAmount = 0; // 支付宝金额
    /**
     * Written only by the success branch of isAliAmountLegal, as the input times 100 rounded, e.g.
     * "12.5" becomes 1250.
     */
    int tempAliAmount = 0; // 临时变量

    int shenZhouCardType = 0;
    int shenZhouAmountIndex = 0;
    ArrayList shenzhoufuAmountList = new ArrayList();

    int chargePrice = 0;
    ArrayList selectChargePrice = new ArrayList();

    String diankaDeno;
    String diankaPWD;
    String diankaID;
    String diankaType;
    String diankaTypeDesc;

    String chargeTransId;

    int cardNoMinLen;
    int cardNoMaxLen;
    String cardNoInputType;
    int cardPwdMinLen;
    int cardPwdMaxLen;
    String cardPwdInputType;

    /**
     * Null until handler() inflates the selection layout; setVisibility and the no-card branch of
     * loadDianKaChargeView dereference them.
     */
    View chargeLy1;
    View chargeLy2;
    View chargeLy3;
    View chargeLy4;
    View chargeLy5;

    private static final String CHARGE_DEFAULT_TITLE = "虚拟币充值";
    /**
     * Both patterns are anchored at ^ and $, so find() in validateEditInput only succeeds on a
     * whole-string match: "12a" fails REGEX_NUM but passes REGEX_TEXT.
     */
    private static final String REGEX_NUM = "^[0-9]+$";
    private static final String REGEX_TEXT = "^[A-Za-z0-9]+$";

    public UserChargeHelper(PayActivity mActivity, ViewGroup rootView,
            String tips) {
        super();
        this.mActivity = mActivity;
        this.rootView = rootView;
        this.tips = tips;
        mHelper = new PreferencesHelper(this.mActivity);
        // Parsing happens once, here, so the available types reflect the preferences as they were
        // when the helper was built.
        this.getChargeTypeList();
    }

    private void createChargeGrid() {
        ArrayList array = new ArrayList();
        LogUtil.e("chargeTypeList" + chargeTypeList);
        // With nothing parsed the grid gets no adapter or click listener; handler() only reaches
        // this after checking that the list is not empty.
        if (chargeTypeList == null || chargeTypeList.isEmpty()) {
            return;
        }
        Iterator iterator = chargeTypeList.iterator();
        while (iterator.hasNext()) {
            ChargeContext chargeContext = (ChargeContext) iterator.next();
            int type = chargeContext.type;
            String text = chargeContext.text;
            if (PaytypeSchema.isAliableChargetype(type, mActivity)) {
                alivableChargeTypes.add(chargeContext);
                // The numeric type is turned into a string id for the grid item, while the
                // original ChargeContext is kept in alivableChargeTypes.
                ItemBean itemBean = new ItemBean(type + "", text, "");
                array.add(itemBean);
            }
        }
        PayGridAdapter adapter = new PayGridAdapter(mActivity, array);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ChargeTypeItemClickListener(this));
    }

    /**
     * Expects "type:desc" pairs separated by '#'. For "1:A#x:B#2:C:D" only "1:A" is kept: "x"
     * fails the integer parse, and "2:C:D" splits into three parts and is skipped.
     */
    private void getChargeTypeList() {
        String typeListString = mHelper.getString("charge_type_list");
        LogUtil.e("typeListString = " + typeListString);
        if (TextUtils.isEmpty(typeListString)) {
            return;
        }
        // Bad entries are skipped one by one instead of aborting, so a single malformed pair does
        // not drop the rest of the list.
        String[] typeArray = typeListString.split("#");
        for (int i = 0; i < typeArray.length; i++) {
            String[] typeDescArray = typeArray[i].split(":");
            if (typeDescArray.length != 2) {
                continue;
            }
            String typeString = typeDescArray[0];
            try {
                int type = Integer.parseInt(typeString);
                String typeDesc = typeDescArray[1];
                chargeTypeList.add(new ChargeContext(this, type, typeDesc));
            } catch (Exception ex) {
                continue;
            }
        }
    }

    final void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view; if nothing has focus, the keyboard is left
        // as it is.
        View v = mActivity.getCurrentFocus();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only for 0.01 to 1000, storing hundredths in tempAliAmount; every failure
     * clears the field and shows a toast.
     */
    final boolean isAliAmountLegal(EditText amount) {
        String numStr = amount.getText().toString();
        String msg = "";
        try {
            float t_num = TextUtils.isEmpty(numStr) ? 0 : Float.parseFloat(numStr);
            if (TextUtils.isEmpty(numStr)) {
                msg = mActivity
                        .getString(UiUtils
                                .findIdByResName(mActivity, "string",
                                        "appchina_pay_input_amount_null_error"));
            } else if ((int) (t_num * 100) <= 0 || t_num > 1000) {
                msg = mActivity
                        .getString(UiUtils
                                .findIdByResName(mActivity, "string",
                                        "appchina_pay_input_amount_small_error"));
            } else {
                // Rounding rather than truncating keeps float error from losing a cent: "12.345"
                // scales to about 1234.5 and rounds to 1235.
                tempAliAmount = Math.round(Float.parseFloat(numStr) * 100);
                return true;
            }
        } catch (Exception ex) {
            msg = mActivity
                    .getString(UiUtils
                            .findIdByResName(mActivity, "string",
                                    "appchina_pay_input_amount_format_error"));
            amount.setText("");
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        amount.setText("");
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    final void loadChargeView(View view, int type, String typeText) {
        // Float.parseFloat and Integer.parseInt throw if the stored rate or decimal is not
        // numeric, and nothing here catches that.
        float rate = Float.parseFloat(mHelper.getString("nduobi_rate", "100"));
        String decimal = mHelper.getString("nduobi_decimal", "2");
        String unit = mHelper.getString("nduobi_unit", "币");
        int len = Integer.parseInt(decimal) + 1;
        // The tip value is 100/rate with `decimal` places. With the defaults this is 100/100 =
        // "1.00". Its decimals are all 0, so decimal+1 = 3 characters are cut, which leaves "1".
        String temp = String.format("%1." + decimal + "f", 100 / rate);
        if (temp.matches("\\d+\\.0+")) {
            temp = temp.substring(0, temp.length() - len);
        }
        TextView total = (TextView) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "total"));
        final EditText amount = (EditText) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "amount"));
        TextView warnTextView = (TextView) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "warn_text"));
        String warnString = mActivity
                .getString(
                        UiUtils.findIdByResName(mActivity, "string",
                                "appchina_pay_chargetip"), typeText, temp
                                + unit);
        warnTextView.setText(warnString);
        // A previously set aliAmount pre-fills the field; zero leaves it empty.
        if (aliAmount != 0) {
            amount.setText(StringUtil.getPriceIgnoreZero(aliAmount, ""));
        }
        // The watcher receives the same rate, decimal and unit read above, together with the total
        // view, so it works from the values used for the tip.
        amount.addTextChangedListener(new AmountTextWatcher(this, amount,
                decimal, rate, unit, total));
        Button submit1 = (Button) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "submit1"));
        Button back1 = (Button) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "back1"));
        // Back gets a listener bound to the amount field, and submit also carries the charge type
        // this view was opened for.
        back1.setOnClickListener(new ClearInputClickListener(this, amount));
        submit1.setOnClickListener(new AliAmountClickListener(this, amount,
                type));
    }

    /**
     * The tip line is built in the same way as in loadChargeView, from the same preference keys
     * and defaults.
     */
    final void loadDianKaChargeView(View view, String typeText) {
        float rate = Float.parseFloat(mHelper.getString("nduobi_rate", "100"));
        String decimal = mHelper.getString("nduobi_decimal", "2");
        String unit = mHelper.getString("nduobi_unit", "币");
        int len = Integer.parseInt(decimal) + 1;
        String temp = String.format("%1." + decimal + "f", 100 / rate);
        if (temp.matches("\\d+\\.0+")) {
            temp = temp.substring(0, temp.length() - len);
        }
        TextView warn_text3 = (TextView) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "warn_text3"));
        String warnString = mActivity
                .getString(
                        UiUtils.findIdByResName(mActivity, "string",
                                "appchina_pay_chargetip"), typeText, temp
                                + unit);
        warn_text3.setText(warnString);
        TextView warn_text = (TextView) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "warn_text"));
        // The resource id overload of setText is used, so the text comes from the
        // "appchina_pay_card_tip" string resource.
        warn_text.setText(UiUtils.findIdByResName(mActivity, "string",
                "appchina_pay_card_tip"));
        Spinner spinner = (Spinner) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "Spinner"));

        // 配置商家允许它支付的游戏卡类型
        String diankaNumStr = mHelper.getString("dianka_num", "0");
        // Reads dianka_0 to dianka_(n-1), each "name#deno"; e.g. "A#50" adds "A" to the names and
        // "50" to the values shown in the spinner.
        int diankaNum = Integer.parseInt(diankaNumStr);
        ArrayList mDeinoNames = new ArrayList();
        ArrayList mDeinos = new ArrayList();
        mDeinoNames.clear();
        mDeinos.clear();
        if (diankaNum > 0) {
            for (int i = 0; i < diankaNum; i++) {
                String diankaTypeString = mHelper.getString("dianka_" + i);
                // Empty entries are skipped in both lists, so the two lists stay aligned with each
                // other but can be shorter than diankaNum.
                if (!TextUtils.isEmpty(diankaTypeString)) {
                    String array[] = diankaTypeString.split("#");
                    String name = array[0];
                    String deno = array[1];
                    mDeinoNames.add(name);
                    mDeinos.add(deno);
                }
            }

            ArrayAdapter<String> adapter_deno = new ArrayAdapter<String>(
                    mActivity, UiUtils.findIdByResName(mActivity, "layout",
                            "appchina_pay_spinner_selected_view"), mDeinos);
            adapter_deno
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter_deno);
            // The spinner shows only the denominations, and the listener gets both lists so it can
            // match a position to its name.
            spinner.setOnItemSelectedListener(new ChargeTypeSelectedListener(
                    this, mDeinoNames, mDeinos));
        } else {
            Toast.makeText(mActivity, "暂不支持游戏卡", Toast.LENGTH_SHORT).show();
            setVisibility(chargeLy1);
            titleView.setText(CHARGE_DEFAULT_TITLE);
        }

        // The hints state the expected ranges, but this method checks nothing itself; the submit
        // listener receives the three fields together with the rate values.
        EditText denomination = (EditText) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "denomination"));
        denomination.setHint("1~1000元");
        EditText id = (EditText) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "cardid"));
        id.setHint("1~32数字或字母");
        EditText password = (EditText) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "cardpsd"));
        password.setHint("1~32数字或字母");
        Button submit3 = (Button) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "submit3"));
        submit3.setOnClickListener(new ChargeConfirmClickListener(this, id,
                password, denomination, decimal, rate, unit));
        View back3 = view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "back3"));
        back3.setOnClickListener(new ShowChargeViewClickListener(this));
    }

    @SuppressWarnings("unchecked")
    final void loadSMSChargeView(View view, int payType, String typeText) {
        TextView warnTextView = (TextView) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "warn_text"));
        TextView total = (TextView) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "total"));
        Spinner spinner = (Spinner) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "charge_amount"));
        // This view has its own fallbacks, rate 10 and one decimal, so the default tip value is
        // 100/10 formatted as "10.0" before the zero handling below.
        float rate = Float.parseFloat(mHelper.getString("nduobi_rate", "10"));
        String decimal = mHelper.getString("nduobi_decimal", "1");
        String unit = mHelper.getString("nduobi_unit", "币");
        String temp = String.format("%1." + decimal + "f", 100 / rate);
        if (temp.endsWith("0")) {
            temp = StringUtil.getStringIgnoreZero(temp);
        }
        String warnString = mActivity
                .getString(
                        UiUtils.findIdByResName(mActivity, "string",
                                "appchina_pay_chargetip"), typeText, temp
                                + unit);
        warnTextView.setText(warnString);

        // For a payType other than 3, 4 or 5 the list stays empty after clear(), so the spinner
        // gets no entries.
        selectChargePrice.clear();
        if (payType == 3) {
            selectChargePrice = PayConfigHelper.getInstance(mActivity)
                    .getLianDongPayPrice();
        } else if (payType == 4) {
            selectChargePrice = PayConfigHelper.getInstance(mActivity)
                    .getHuaJianPayPrice(4);
        } else if (payType == 5) {
            selectChargePrice = PayConfigHelper.getInstance(mActivity)
                    .getHuaJianPayPrice(5);
        }

        ArrayAdapter<Integer> adapter = new ArrayAdapter<Integer>(mActivity,
                UiUtils.findIdByResName(mActivity, "layout",
                        "appchina_pay_spinner_selected_view"),
                selectChargePrice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The price listener receives the rate, decimal, unit and total view, and the submit
        // listener receives payType.
        spinner.setOnItemSelectedListener(new ChargePriceSelectListener(this,
                decimal, rate, unit, total));
        Button submit1 = (Button) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "submit1"));
        submit1.setOnClickListener(new ChargeClickListener(this, payType));
        Button back1 = (Button) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "back1"));
        back1.setOnClickListener(new ChargeBackClickListener(this));
    }

    final void loadShenZhouFuChargeView(View view, String typeText) {
        float rate = Float.parseFloat(mHelper.getString("nduobi_rate", "100"));
        String decimal = mHelper.getString("nduobi_decimal", "2");
        String unit = mHelper.getString("nduobi_unit", "币");
        int len = Integer.parseInt(decimal) + 1;
        String temp = String.format("%1." + decimal + "f", 100 / rate);
        if (temp.matches("\\d+\\.0+")) {
            temp = temp.substring(0, temp.length() - len);
        }
        TextView warnTextView = (TextView) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "warn_text2"));
        TextView total = (TextView) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "total"));
        String warnString = mActivity
                .getString(
                        UiUtils.findIdByResName(mActivity, "string",
                                "appchina_pay_chargetip"), typeText, temp
                                + unit);
        warnTextView.setText(warnString);

        // The card-type spinner is filled from a string-array resource; this method sets no
        // adapter on the denomination spinner.
        Spinner cardTypeSpinner = (Spinner) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "szf_card_type"));
        Spinner cardDenoSpinner = (Spinner) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "szf_card_deno"));
        EditText cardNO = (EditText) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "szf_card_no"));
        EditText cardPWD = (EditText) view.findViewById(UiUtils
                .findIdByResName(mActivity, "id", "szf_card_psd"));
        Button submit2 = (Button) view.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "submit2"));
        View btn2 = view.findViewById(UiUtils.findIdByResName(mActivity,
                "id", "cancel2"));
        btn2.setOnClickListener(new BackToChargeMenuClickListener(this));
        // The name list starts empty and is handed to the card-type listener together with the
        // denomination spinner.
        ArrayList mDeinoNames = new ArrayList();
        mDeinoNames.clear();
        ArrayList mDeinos = new ArrayList();
        mDeinos.clear();
        String[] cardTypeString = mActivity
                .getResources()
                .getStringArray(
                        UiUtils.findIdByResName(mActivity, "array",
                                "appchina_pay_shenzhoufu_charge_card_title"));
        ArrayAdapter<String> adapter_type = new ArrayAdapter<String>(mActivity,
                UiUtils.findIdByResName(mActivity, "layout",
                        "appchina_pay_spinner_selected_view"), cardTypeString);
        adapter_type
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardTypeSpinner.setAdapter(adapter_type);
        cardTypeSpinner
                .setOnItemSelectedListener(new ShenZhouFuCardTypeSelectedListener(
                        this, mDeinoNames, cardDenoSpinner, decimal, rate,
                        unit, total));
        // Only the card number and password fields are passed to the submit listener; the card
        // lengths and input types are fields of this helper that the code here does not set.
        submit2.setOnClickListener(new ChargeSubmitClickListener(this,
                cardPWD, cardNO));
    }

    /**
     * Hides all five layouts, then shows v. If v is not one of them, every layout stays hidden,
     * and calling this before handler() fails on the null fields.
     */
    final void setVisibility(View v) {
        chargeLy1.setVisibility(View.GONE);
        chargeLy2.setVisibility(View.GONE);
        chargeLy3.setVisibility(View.GONE);
        chargeLy4.setVisibility(View.GONE);
        chargeLy5.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog shows the dianka* fields as they are at the time of the call, so they must
     * already be set; the amount string is displayed as given.
     */
    final void showConfirmDialog(String amout) {
        final YDialog dialog = new YDialog(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View vv = inflater.inflate(UiUtils.findIdByResName(mActivity,
                "layout", "appchina_pay_dianka_confirm"), null);
        TextView title = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "title"));
        TextView type = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "type"));
        TextView deno = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "deno"));
        TextView id = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "id"));
        TextView pwd = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "pwd"));
        TextView total = (TextView) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "total"));

        title.setText("游戏点卡充值");
        type.setText(diankaTypeDesc);
        // diankaDeno must parse as an integer; "050" is shown as "50 元", and a non-numeric value
        // throws here.
        deno.setText(Integer.parseInt(diankaDeno) + " 元");
        id.setText(diankaID);
        pwd.setText(diankaPWD);
        total.setVisibility(View.VISIBLE);
        total.setText(amout);
        Button submit = (Button) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "submit"));
        submit.setOnClickListener(new DiankaChargeClickListener(this, dialog));

        Button cancel = (Button) vv.findViewById(UiUtils.findIdByResName(
                mActivity, "id", "cancel"));
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        // Because the dialog is not cancelable, back presses and outside taps do not close it;
        // only the two buttons' listeners handle it.
        dialog.setCancelable(false);
        dialog.setView(vv);
        dialog.show();
    }

    /**
     * The bounds are inclusive and no toast is shown: with min 1 and max 1000, "0" and "12.5" give
     * false and "1000" gives true.
     */
    boolean validateEditInput(EditText editText, int maxNum, int minNum) {
        String numStr = editText.getText().toString();
        LogUtil.e("numStr " + numStr + "maxnum " + maxNum + "minNum "
                + minNum);
        if (TextUtils.isEmpty(numStr)) {
            return false;
        } else {
            try {
                int num = Integer.parseInt(numStr);
                if (num < minNum || num > maxNum) {
                    return false;
                }
            } catch (Exception ex) {
                return false;
            }
        }
        return true;
    }

    boolean validateEditInput(String regex, String numStr, String desc) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(numStr);
        // find() only checks a whole-string match when the regex is anchored like REGEX_NUM and
        // REGEX_TEXT; an unanchored pattern would accept partial input.
        boolean result = m.find();
        if (false == result) {
            // On a mismatch, desc is put into the "appchina_pay_card_input_error" message so the
            // toast names the field that failed.
            String msg = mActivity
                    .getString(
                            UiUtils.findIdByResName(mActivity, "string",
                                    "appchina_pay_card_input_error"), desc);
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * Called at the start of every handler() call, before the method checks whether there is
     * anything to show.
     */
    public abstract void goAnim();

    /**
     * Called by handler() only when no charge type was parsed, just before the "no charge type"
     * alert.
     */
    public abstract void backAnim();

    public abstract void onAfterHandler(String type);

    /**
     * Each call clears rootView and inflates a fresh layout, then replaces gridView, the five
     * chargeLy views and titleView.
     */
    public void handler() {
        goAnim();
        if (!chargeTypeList.isEmpty()) {
            rootView.removeAllViews();
            LayoutInflater inflater = mActivity.getLayoutInflater();

            View v = inflater.inflate(UiUtils.findIdByResName(mActivity,
                    "layout", "appchina_pay_charge_select"), null);
            TextView ldTip = (TextView) v.findViewById(UiUtils
                    .findIdByResName(mActivity, "id", "ld_tip"));
            if (!TextUtils.isEmpty(tips)) {
                ldTip.setText(tips);
            } else {
                // The resource id overload is used when no tips text was given to the constructor.
                ldTip.setText(UiUtils.findIdByResName(mActivity, "string",
                        "appchina_pay_nduobi_account"));
            }
            gridView = (MyGridView) v.findViewById(UiUtils.findIdByResName(
                    mActivity, "id", "charge_grid"));
            // Must run after gridView is looked up, because createChargeGrid sets the adapter on
            // it.
            createChargeGrid();

            Button cancel = (Button) v.findViewById(UiUtils.findIdByResName(
                    mActivity, "id", "cancel"));
            chargeLy1 = v.findViewById(UiUtils.findIdByResName(mActivity, "id",
                    "charge_ly1"));
            chargeLy2 = v.findViewById(UiUtils.findIdByResName(mActivity, "id",
                    "charge_ly2"));
            chargeLy3 = v.findViewById(UiUtils.findIdByResName(mActivity, "id",
                    "charge_ly3"));
            chargeLy4 = v.findViewById(UiUtils.findIdByResName(mActivity, "id",
                    "charge_ly4"));
            chargeLy5 = v.findViewById(UiUtils.findIdByResName(mActivity, "id",
                    "charge_ly5"));
            titleView = (TextView) v.findViewById(UiUtils.findIdByResName(
                    mActivity, "id", "title"));
            titleView.setText(CHARGE_DEFAULT_TITLE);
            cancel.setOnClickListener(new BackClickListener(this));
            rootView.addView(v);
        } else {
            backAnim();
            new MyBaseAlertDialog(mActivity, "appchina_pay_no_charge_type", null).show();
        }
    }

    public int getAliAmount() {
        return aliAmount;
    }

    /**
     * The value is only stored here; loadChargeView reads it later to pre-fill the amount field.
     */
    public void setAliAmount(int aliAmount) {
        LogUtil.e("set " + aliAmount);
        this.aliAmount = aliAmount;
    }

    public String getChargeTransId() {
        return chargeTransId;
    }

}
