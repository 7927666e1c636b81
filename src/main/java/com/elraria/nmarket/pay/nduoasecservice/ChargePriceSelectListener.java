/*
 * Updates the charge amount when the user picks a price from the list. It stores the chosen price
 * times 100 on the helper and shows the total divided by rate, with the given decimal precision
 * and unit.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class ChargePriceSelectListener implements AdapterView.OnItemSelectedListener {
	private UserChargeHelper helper;
    private final String precision;
    private final float rate;
    private final String unit;
    private final TextView priceView;
    ChargePriceSelectListener(UserChargeHelper helper, String precision, float rate, String unit, TextView priceView) {
    	this.helper = helper;
        this.precision = precision;
        this.rate = rate;
        this.unit = unit;
        this.priceView = priceView;
    }

    @Override
	public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        String fee = (String) helper.selectChargePrice.get(position);
        // Strip the trailing unit character and convert to cents
        helper.chargePrice = (Integer.parseInt(fee.subSequence(0, fee.length() - 1).toString())) * 100;
        // The stored value is divided by rate and printed with precision decimals. For example,
        // entry "10X" gives chargePrice 1000, and with rate 100 and precision "2" the text is
        // "10.00", which ends in 0 and so is passed to StringUtil.getStringIgnoreZero.
        String formatted = String.format("%1." + this.precision + "f", new Float((((float) helper.chargePrice)) / this.rate));
        if(formatted.endsWith("0")) {
            formatted = StringUtil.getStringIgnoreZero(formatted);
        }

        // The chargetotal resource is a format string whose single argument gets the number
        // followed by the unit.
        String totalText = helper.mActivity.getString(UiUtils.findIdByResName(helper.mActivity, "string", "appchina_pay_chargetotal"), formatted + this.unit);
        this.priceView.setText(totalText);
    }

	@Override
	public void onNothingSelected(AdapterView adapterView) {
	}
}
