/*
 * Stores the tip checkbox state under the key "tip" in the activity's mHelper and then closes the
 * payment screen with finished(-1), so each click both saves the choice and exits.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.CheckBox;

final class TipCheckClickListener implements View.OnClickListener {
	TipCheckClickListener(final PayActivity activity, final CheckBox tipCheckBox) {
		super();
		this.tipCheckBox = tipCheckBox;
		this.activity = activity;
	}

	private PayActivity activity = null;

	private final CheckBox tipCheckBox;

	@Override
	public void onClick(final View view) {
		if (this.tipCheckBox.isChecked()) {
			this.activity.mHelper.put("tip", true);
		} else {
			this.activity.mHelper.put("tip", false);
		}
		this.activity.finished(-1);
	}
}
