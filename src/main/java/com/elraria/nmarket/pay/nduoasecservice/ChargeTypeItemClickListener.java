/*
 * Opens the charge form for the tapped entry in the helper's available charge types. It reads the
 * ChargeContext at the tapped position and resets the title. It then shows one of the helper's
 * layouts through setVisibility and has the matching loader fill it with the entry's text. The
 * list position indexes alivableChargeTypes directly, so the adapter must present that list in the
 * same order.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;

final class ChargeTypeItemClickListener implements AdapterView.OnItemClickListener {
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		ChargeContext chargeContext = (ChargeContext) this.chargeHelper.alivableChargeTypes
				.get(position);
		int chargeType = chargeContext.type;
		this.chargeHelper.titleView.setText("虚拟币充值");
		// Types 3, 4 and 5 share chargeLy5 and the SMS loader. Types 1, 9, 11 and 12 share
		// chargeLy2 and loadChargeView and differ only in the type passed in. Any other type
		// changes only the title.
		switch (chargeType) {
		case 5:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy5);
			this.chargeHelper.loadSMSChargeView(this.chargeHelper.chargeLy5,
					chargeType, chargeContext.text);
			break;
		case 1:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy2);
			this.chargeHelper.loadChargeView(this.chargeHelper.chargeLy2, 1,
					chargeContext.text);
			break;
		case 2:
			// Type 2 has its own layout and loader, and that loader takes no type argument.
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy3);
			this.chargeHelper.loadShenZhouFuChargeView(
					this.chargeHelper.chargeLy3, chargeContext.text);
			break;
		case 3:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy5);
			this.chargeHelper.loadSMSChargeView(this.chargeHelper.chargeLy5, 3,
					chargeContext.text);
			break;
		case 4:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy5);
			this.chargeHelper.loadSMSChargeView(this.chargeHelper.chargeLy5, 4,
					chargeContext.text);
			break;

		case 8:
			// Type 8 uses chargeLy4 with its own loader.
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy4);
			this.chargeHelper.loadDianKaChargeView(this.chargeHelper.chargeLy4,
					chargeContext.text);
			break;
		case 9:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy2);
			this.chargeHelper.loadChargeView(this.chargeHelper.chargeLy2, 9,
					chargeContext.text);
			break;
		case 11:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy2);
			this.chargeHelper.loadChargeView(this.chargeHelper.chargeLy2, 11,
					chargeContext.text);
			break;
		case 12:
			this.chargeHelper.setVisibility(this.chargeHelper.chargeLy2);
			this.chargeHelper.loadChargeView(this.chargeHelper.chargeLy2, 12,
					chargeContext.text);
		}
	}

	ChargeTypeItemClickListener(UserChargeHelper vchargeHelper) {
		this.chargeHelper = vchargeHelper;
	}

	private UserChargeHelper chargeHelper;
}
