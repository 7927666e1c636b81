/*
 * Each click starts a payment for the shared ware ID with order number test00005.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class Pay5ClickListener implements View.OnClickListener {
	
	private PayExample example;
   
	Pay5ClickListener(PayExample example) {
		this.example = example;
	}

	public final void onClick(View view) {
		// Stored in the shared exOrderNo field first, then read back as startPay's argument.
		example.exOrderNo = "test00005";
		example.startPay(example.waresID, 5,
				1, example.exOrderNo, 10,
				1);
	}
}
