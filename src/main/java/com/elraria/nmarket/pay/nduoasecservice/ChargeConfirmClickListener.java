/*
 * Checks a card charge form and, if it is valid, shows a confirmation of the total to charge. On
 * click it reads the denomination, card ID and password fields and checks them in a fixed order,
 * showing a short toast for the first problem found. When all checks pass, it normalises the
 * denomination and stores the ID, password and denomination on the shared UserChargeHelper. It
 * then formats the total with the given digits, divisor and unit and asks the helper to show its
 * confirm dialog. Other listeners in this package later read the stored helper fields.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ChargeConfirmClickListener implements View.OnClickListener {
    private final EditText diankaDenoInput;
    /**
     * Number of decimal places as text; it is inserted into a format pattern and also parsed as an
     * integer, so it must be a plain decimal integer string.
     */
    private final String digits;
    /**
     * The denomination times 100 is divided by this to get the displayed total.
     */
    private final float divisor;
    private final EditText diankaIDInput;
    private UserChargeHelper helper;
    private final EditText diankaPWDInput;
    private final String unit;

    ChargeConfirmClickListener(UserChargeHelper helper, EditText diankaIDInput, EditText diankaPWDInput, EditText diankaDenoInput, String digits, float divisor, String unit) {
        this.helper = helper;
        this.diankaIDInput = diankaIDInput;
        this.diankaPWDInput = diankaPWDInput;
        this.diankaDenoInput = diankaDenoInput;
        this.digits = digits;
        this.divisor = divisor;
        this.unit = unit;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden first so the toast or dialog that follows is not covered.
        this.helper.hideKeyBoard();
        String tmpDiankaId = this.diankaIDInput.getText().toString();
        String tmpDiankaPwd = this.diankaPWDInput.getText().toString();
        int msgId;
        // The checks run in this order: denomination empty, then ID empty, then password empty,
        // then the helper's check on the denomination. Only the first failing check shows a
        // message, and nothing is stored on the helper until all of them pass.
        if (TextUtils.isEmpty(this.diankaDenoInput.getText().toString())) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_pleast_input_deno");
            Toast.makeText(this.helper.mActivity, msgId, 0).show();
        } else if (TextUtils.isEmpty(tmpDiankaId)) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_pleast_input_id");
            Toast.makeText(this.helper.mActivity, msgId, 0).show();
        } else if (TextUtils.isEmpty(tmpDiankaPwd)) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_pleast_input_pwd");
            Toast.makeText(this.helper.mActivity, msgId, 0).show();
        } else if (!this.helper.validateEditInput(this.diankaDenoInput, 1000, 1)) {
            msgId = UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_input_correct_deno");
            Toast.makeText(this.helper.mActivity, msgId, 0).show();
        } else {
            // Parsing and reprinting removes leading zeros, so "050" is stored as "50". A value
            // that does not fit in an int would make parseInt throw.
            String deno = String.valueOf(Integer.parseInt(this.diankaDenoInput.getText().toString()));
            this.helper.diankaID = tmpDiankaId;
            this.helper.diankaPWD = tmpDiankaPwd;
            this.helper.diankaDeno = deno;
            // For example, denomination "50" with digits "2" and divisor 100 gives 50 * 100 =
            // 5000, then 5000 / 100 = 50.0, formatted with "%1.2f" as "50.00".
            String totalAmount = String.format("%1." + this.digits + "f", Float.parseFloat(String.valueOf(Integer.parseInt(this.helper.diankaDeno) * 100)) / this.divisor);
            // When all decimals are 0, the point and the decimals are removed. For example, "50.00"
            // becomes "50", while "50.50" stays.
            if (totalAmount.matches("\\d+\\.0+")) {
                totalAmount = totalAmount.substring(0, totalAmount.length() - (Integer.parseInt(this.digits) + 1));
            }
            // The confirm title is built from a string resource with the total and unit appended,
            // such as "50" plus the unit text.
            String title = this.helper.mActivity.getString(UiUtils.findIdByResName(this.helper.mActivity, "string", "appchina_pay_chargetotal"), totalAmount + this.unit);
            this.helper.showConfirmDialog(title);
        }
    }
}
