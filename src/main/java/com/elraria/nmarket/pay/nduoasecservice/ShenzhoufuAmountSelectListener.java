/*
 * Tracks the chosen card amount for the ShenZhouFu charge. It saves the picked index on the
 * owner's charge helper and shows the amount divided by rate, with the set precision and unit.
 * With nothing picked, the index falls back to 0.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ShenzhoufuAmountSelectListener implements AdapterView.OnItemSelectedListener {
	private ShenZhouFuCardTypeSelectedListener owner;
    private final String precision;
    private final float rate;
    private final String unit;
    private final TextView priceView;
    
    ShenzhoufuAmountSelectListener(ShenZhouFuCardTypeSelectedListener owner, String precision, float rate, String unit, TextView priceView) {
    	this.owner = owner;
        this.precision = precision;
        this.rate = rate;
        this.unit = unit;
        this.priceView = priceView;
    }

    
	@Override
	public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        owner.chargeHelper.shenZhouAmountIndex = position;
        // Entries here are parsed as plain integer strings, unlike the price list, where a
        // trailing unit character is cut off first. For example, "50" with rate 1 and precision
        // "2" formats as "50.00".
        String formatted = String.format("%1." + this.precision + "f", Float.valueOf(new Float((((float)(Integer.parseInt((String) owner.chargeHelper.shenzhoufuAmountList.get(owner.chargeHelper.shenZhouAmountIndex))))) / this.rate)));
        if(formatted.matches("\\d+\\.0+")) {
            // All decimals are 0: this cuts the point and the decimals, so "50.00" with precision
            // "2" becomes "50".
            formatted = formatted.substring(0, formatted.length() - (Integer.parseInt(this.precision) + 1));
        }

        String totalText = owner.chargeHelper.mActivity.getString(UiUtils.findIdByResName(owner.chargeHelper.mActivity, "string", "appchina_pay_chargetotal"), formatted + this.unit);
        this.priceView.setText(totalText);
	}

	@Override
	public void onNothingSelected(AdapterView adapterView) {
		// Index 0 keeps shenZhouAmountIndex pointing at the first list entry when the selection is
		// cleared.
		owner.chargeHelper.shenZhouAmountIndex = 0;
	}

}
