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
		// Blank or whitespace-only input shows a prompt and refocuses the field instead of paying.
		if (TextUtils.isEmpty(amount)) {
			Toast.makeText(example, "请输入收费金额", Toast.LENGTH_SHORT).show();
			amountField.requestFocus();
		} else {
			example.exOrderNo = "test00006";
			// Integer.parseInt throws NumberFormatException for text such as "12.5" or values
			// beyond int range.
			example.startPay(example.waresID,
					7,
					1, example.exOrderNo,
					Integer.parseInt(amount), 1);
		}

	}
}
