/*
 * Binds rows the same Map-driven way as the charge-card list, but inflates the
 * appchina_pay_pay_listview_chargecard layout. Each element Map must hold Integer resource ids
 * under "name" and "img".
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.Map;

public class PayChargeCaedAdapter extends ClientAdpater {

	public PayChargeCaedAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			int appchina_pay_pay_listview_chargecard = UiUtils.findIdByResName(context, "layout",
					"appchina_pay_pay_listview_chargecard");
			holder = new ViewHolder();
			convertView = inflater.inflate(appchina_pay_pay_listview_chargecard, null);
			holder.listbmp = (ImageView) convertView.findViewById(UiUtils.findIdByResName(
					context, "id", "listbmp"));
			holder.listname = (TextView) convertView.findViewById(UiUtils.findIdByResName(context, "id",
					"listname"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Elements must be Maps. Each row is bound fresh on every call, so recycled views carry
		// nothing over.
		Map map = (Map) data.get(position);
		holder.listname.setText(((Integer)map.get("name")).intValue());
		// The "img" id is applied as the background drawable, not as the ImageView's image
		// content.
		holder.listbmp.setBackgroundResource(((Integer)map.get("img")).intValue());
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
