/*
 * Binds ActivitySchema entries to list rows showing each entry's title and detail. Layout and view
 * ids are found by resource name through UiUtils. A row is inflated only when no recycled view
 * arrives, and its TextViews are cached in a ViewHolder tag so reuse skips the lookups.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.paramlist.ActivitySchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class ActivityInfoAdapter extends ClientAdpater {

	public ActivityInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows instead of a null dereference.
		return data == null || data.size() == 0 ? 0 : data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivitySchema himsg = (ActivitySchema) data.get(position);
		ViewHolder holder;

		if (convertView == null) {
			int appchina_pay_listview_activity_item = UiUtils.findIdByResName(context,
					"layout", "appchina_pay_listview_activity_item");
			holder = new ViewHolder();
			convertView = inflater.inflate(appchina_pay_listview_activity_item,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(UiUtils.findIdByResName(context, "id", "title"));
			holder.infoView = (TextView) convertView
					.findViewById(UiUtils.findIdByResName(context, "id", "info"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are rewritten on every call, so a recycled row shows nothing of its earlier
		// entry.
		holder.titleView.setText(himsg.getTitle());
		holder.infoView.setText(himsg.getDetail());

		return convertView;
	}

	/**
	 * 
	 * 活动信息的
	 * 
	 */
	public final class ViewHolder {
		public TextView titleView;
		public TextView infoView;

		public ViewHolder() {
		}
	}

}
