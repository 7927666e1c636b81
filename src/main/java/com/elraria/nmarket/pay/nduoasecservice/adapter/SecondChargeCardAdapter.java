/*
 * Shows a list of plain strings as rows, reusing the charge-card row layout found by name through
 * UiUtils. Rows are inflated only when no recycled view arrives, and the looked-up views are kept
 * in a ViewHolder tag.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class SecondChargeCardAdapter extends ClientAdpater {

	public SecondChargeCardAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			int appchina_pay_listview_chargecard = UiUtils.findIdByResName(context, "layout",
					"appchina_pay_listview_chargecard");
			holder = new ViewHolder();
			convertView = inflater.inflate(appchina_pay_listview_chargecard, null);
			holder.listbmp = (ImageView) convertView.findViewById(UiUtils.findIdByResName(
					context, "id", "listbmp"));
			holder.listname = (TextView) convertView.findViewById(UiUtils.findIdByResName(context, "id",
					"listname"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Elements must be Strings. The text is shown as given, unlike the Map-based card lists
		// that pass resource ids.
		holder.listname.setText((String)data.get(position));
		return convertView;
	}

	/**
	 * 
	* @Description: 充值卡列表的Item holder
	 */
	public final class ViewHolder {
		public ImageView listbmp;
		public TextView listname;

		public ViewHolder() {
		}
	}
}
