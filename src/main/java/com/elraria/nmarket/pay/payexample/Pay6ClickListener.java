/*
 * Each click starts a payment with order number test00007, passing 6 as startPay's second
 * argument.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class Pay6ClickListener implements View.OnClickListener {
	
	private PayExample example;
   
	Pay6ClickListener(PayExample example) {
		this.example = example;
	}

	public final void onClick(View view) {
		// Overwrites the shared exOrderNo, then passes it to startPay.
		example.exOrderNo = "test00007";
		example.startPay(example.waresID, 6,
				1, example.exOrderNo, 10,
				1);
	}
}
