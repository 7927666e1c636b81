/*
 * On each spinner selection, takes the fee item at the same position in the pricing response,
 * shows its price in 元 and rebuilds the payment-method grid for that amount.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elraria.nmarket.pay.message.paramlist.FeeinfoSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;

/**
 * 计费项目选择事件
 *
 */
final class FeeItemSelectedListener implements AdapterView.OnItemSelectedListener{
	
	
	
	FeeItemSelectedListener(PayActivity activity) {
		this.activity = activity;
	}
	private PayActivity activity;
	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		activity.mFeeinfoSchema = (FeeinfoSchema) activity.mPricingMessageResponse.getFeeinfoList().get(position);
		LogUtil.e("fee = " + activity.mFeeinfoSchema.getPrice());
		int fee=0;
		// Fee type 0 uses the activity's mFinalPrice instead of the item's own price; any other
		// type uses the item price. The chosen amount drives both the label and the pay-type
		// filter.
		if (activity.mFeeinfoSchema.getFeeType() == 0) {
			activity.mTVPrice.setText(StringUtil
					.getPriceIgnoreZero(activity.mFinalPrice,"元"));
			fee=activity.mFinalPrice;
		} else {
			activity.mTVPrice.setText(StringUtil.getPriceIgnoreZero(activity.mFeeinfoSchema
					.getPrice(),"元"));
			fee=activity.mFeeinfoSchema.getPrice();
		}
		activity.payTypeList =activity.filtratePayType(fee);
		activity.createPayGrid();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
