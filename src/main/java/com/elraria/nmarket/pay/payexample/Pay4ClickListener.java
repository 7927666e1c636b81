/*
 * Each click starts a payment for the shared ware ID with order number test00004.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class Pay4ClickListener implements View.OnClickListener {
	
	private PayExample example;
   
	Pay4ClickListener(PayExample example) {
		this.example = example;
	}

	public final void onClick(View view) {
		
		// Shared field that every pay listener overwrites before calling startPay.
		example.exOrderNo = "test00004";
		example.startPay(example.waresID, 4,
		
				1, example.exOrderNo,
				10, 1);
		
	}
}
