package com.elraria.nmarket.pay.payexample;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class AmountPayClickListener implements View.OnClickListener {

	private PayExample example;
	private final EditText amountField;

	AmountPayClickListener(PayExample example,
			EditText amountField) {
		this.example = example;
		this.amountField = amountField;

	}

	public final void onClick(View view) {
		String amount = amountField.getText().toString().trim();
		// Blank input, or an amount that is not a whole number of fen within int range, shows a
		// prompt and refocuses the field instead of paying.
		if (TextUtils.isEmpty(amount) || !amount.matches("\\d{1,9}")) {
			Toast.makeText(example, "请输入收费金额", Toast.LENGTH_SHORT).show();
			amountField.requestFocus();
		} else {
			example.exOrderNo = "test00006";
			example.startPay(example.waresID,
					7,
					1, example.exOrderNo,
					Integer.parseInt(amount), 1);
		}

	}
}
