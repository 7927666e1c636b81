/*
 * Recomputes the total shown in totalView on every edit of the amount field. The amount is
 * multiplied by 100, divided by rate and formatted with configKey as the number of decimals. The
 * unit is appended and the result is placed into the appchina_pay_chargetotal string. Any parse or
 * format failure blanks the total.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class AmountTextWatcher implements TextWatcher {
	AmountTextWatcher(UserChargeHelper vchargeHelper, EditText vamountEdit,
			String vconfigKey, float vrate, String vunit, TextView vtotalView) {
		this.chargeHelper = vchargeHelper;
		this.amountEdit = vamountEdit;
		this.configKey = vconfigKey;
		this.rate = vrate;
		this.unit = vunit;
		this.totalView = vtotalView;
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads the field's full text rather than using the s argument.
		String v = this.amountEdit.getText().toString();
		LogUtil.e("v:" + v);
		try {
			// Example: v "1.5", rate 10, configKey "2" gives 150 / 10 = 15, formatted as "15.00".
			float result = 100.0F * Float.parseFloat(v);
			String value = String.format("%1." + this.configKey + "f",
					result / this.rate);
			// A fraction made only of zeros is cut off together with the point. "15.00" drops 1 +
			// 2 characters and becomes "15", while "15.50" is kept.
			if (value.matches("\\d+\\.0+")) {
				value = value.substring(0, value.length()
						- (1 + Integer.parseInt(this.configKey)));
			}
			String total = chargeHelper.mActivity.getString(
					UiUtils.findIdByResName(chargeHelper.mActivity, "string",
							"appchina_pay_chargetotal"),
					value + this.unit);
			this.totalView.setText(total);
		} catch (Exception e) {
			this.totalView.setText("");
		}
	}

	public final void afterTextChanged(Editable s) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	private UserChargeHelper chargeHelper;
	private final EditText amountEdit;
	private final String configKey;
	private final float rate;
	private final String unit;
	private final TextView totalView;
}
