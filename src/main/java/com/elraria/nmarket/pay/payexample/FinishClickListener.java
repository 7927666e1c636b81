/*
 * Calls finish() on the PayExample it was given whenever the attached view is clicked.
 */
package com.elraria.nmarket.pay.payexample;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	private PayExample example;

	FinishClickListener(PayExample example) {
		this.example = example;
	}

	public final void onClick(View view) {
		
		example.finish();
	}
	
}
