/*
 * Leaves an amount form. It hides the keyboard, clears the amount field, shows chargeLy1 and
 * restores the fixed title, the same steps BackToChargeMenuClickListener takes apart from the
 * clearing.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.EditText;

final class ClearInputClickListener implements View.OnClickListener {
	ClearInputClickListener(UserChargeHelper vchargeHelper, EditText vamountEdit) {
		this.chargeHelper = vchargeHelper;
		this.amountEdit = vamountEdit;
	}

	public final void onClick(View v) {
		this.chargeHelper.hideKeyBoard();
		this.amountEdit.setText("");
		this.chargeHelper.setVisibility(this.chargeHelper.chargeLy1);
		this.chargeHelper.titleView.setText("虚拟币充值");
	}

	private UserChargeHelper chargeHelper;
	private final EditText amountEdit;
}
