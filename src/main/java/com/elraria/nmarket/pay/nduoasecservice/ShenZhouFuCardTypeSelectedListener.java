/*
 * Reacts to a card type choice by writing that type's rules into the shared helper and rebuilding
 * the denomination spinner. The chosen position becomes shenZhouCardType. The length bounds and
 * patterns that ChargeSubmitClickListener checks are set here. The denomination list is read from
 * PayConfigHelper under a key for each type and turned into labels for the spinner. Each time, a
 * new ShenzhoufuAmountSelectListener is attached to that spinner with the rate, unit and total
 * view.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;

final class ShenZhouFuCardTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	ShenZhouFuCardTypeSelectedListener(UserChargeHelper vchargeHelper,
			ArrayList vdenomStrings, Spinner vspinner, String vconfigKey,
			float vrate, String vunit, TextView vtotalView) {
		this.chargeHelper = vchargeHelper;
		this.denomStrings = vdenomStrings;
		this.spinner = vspinner;
		this.configKey = vconfigKey;
		this.rate = vrate;
		this.unit = vunit;
		this.totalView = vtotalView;
	}

	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The position is stored as it is and is later sent as CardType in the payment request.
		this.chargeHelper.shenZhouCardType = position;

		this.denomStrings.clear();
		chargeHelper.shenzhoufuAmountList.clear();
		// For a position above 2 no branch runs. Both lists stay empty, and the bounds and
		// patterns keep their earlier values.
		if (position == 0) {
			chargeHelper.shenzhoufuAmountList = PayConfigHelper.getInstance(
					chargeHelper.mActivity)
					.getShenZhouFuPayList("shenzhoufu_pay_szx");
			// The type 0 ranges are wide, 10 to 17 and 8 to 21. ChargeSubmitClickListener skips
			// these range checks for type 0 and checks exact lengths instead.
			this.chargeHelper.cardNoMinLen = 10;
			this.chargeHelper.cardNoMaxLen = 17;
			this.chargeHelper.cardPwdMinLen = 8;
			this.chargeHelper.cardPwdMaxLen = 21;
			this.chargeHelper.cardNoInputType = "^[0-9]+$";
			this.chargeHelper.cardPwdInputType = "^[0-9]+$";
		} else if (position == 1) {
			this.chargeHelper.shenzhoufuAmountList = PayConfigHelper
					.getInstance(this.chargeHelper.mActivity)
					.getShenZhouFuPayList("shenzhoufu_pay_unicom");
			this.chargeHelper.cardNoMinLen = 15;
			this.chargeHelper.cardNoMaxLen = 15;
			this.chargeHelper.cardPwdMinLen = 19;
			this.chargeHelper.cardPwdMaxLen = 19;
			this.chargeHelper.cardNoInputType = "^[0-9]+$";
			this.chargeHelper.cardPwdInputType = "^[0-9]+$";
		} else if (position == 2) {
			this.chargeHelper.shenzhoufuAmountList = PayConfigHelper
					.getInstance(this.chargeHelper.mActivity)
					.getShenZhouFuPayList("shenzhoufu_pay_telecom");
			this.chargeHelper.cardNoMinLen = 19;
			this.chargeHelper.cardNoMaxLen = 19;
			this.chargeHelper.cardPwdMinLen = 18;
			this.chargeHelper.cardPwdMaxLen = 18;
			// Type 2 is the only type whose card number may contain letters.
			this.chargeHelper.cardNoInputType = "^[A-Za-z0-9]+$";
			this.chargeHelper.cardPwdInputType = "^[0-9]+$";
		}

		this.denomStrings.clear();
		Iterator<String> iterator = this.chargeHelper.shenzhoufuAmountList
				.iterator();

		while (iterator.hasNext()) {
			// Each entry must be a whole-number string, or parseInt throws. The value is divided
			// by 100 with integer division before the fixed suffix is added, so both "5000" and
			// "5050" become 50.
			int amount = Integer.parseInt(iterator.next());
			String denoString = amount / 100 + "元";
			this.denomStrings.add(denoString);
			LogUtil.e("add denoString");
		}
		ArrayAdapter<String> shenzhoufuAdapter = new ArrayAdapter<String>(
				this.chargeHelper.mActivity, UiUtils.findIdByResName(
						this.chargeHelper.mActivity, "layout",
						"appchina_pay_spinner_selected_view"),
				this.denomStrings);
		shenzhoufuAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.spinner.setAdapter(shenzhoufuAdapter);
		// Replaces any listener set by an earlier type change.
		this.spinner
				.setOnItemSelectedListener(new ShenzhoufuAmountSelectListener(
						this, configKey, rate, unit, totalView));
	}

	/**
	 * With no selection, the rules and spinner from the last choice stay in place.
	 */
	public final void onNothingSelected(AdapterView arg0) {
	}

	final UserChargeHelper chargeHelper;
	private final ArrayList denomStrings;
	private final Spinner spinner;
	private final String configKey;
	private final float rate;
	private final String unit;
	private final TextView totalView;
}
