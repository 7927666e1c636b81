/*
 * Lists consumption-history records, one row per SubHisSchema, showing the transaction time, the
 * account text with price, the ware and charge-point names, and the cp name. Rows are inflated by
 * resource name through UiUtils only when no recycled view arrives, and the four TextViews are
 * cached in a ViewHolder tag. Every field is rewritten on each call.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.paramlist.SubHisSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public class QuerConsumeAdapter extends ClientAdpater {

	public QuerConsumeAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return data == null || data.size() == 0 ? 0 : data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each element must be a SubHisSchema.
		SubHisSchema himsg = (SubHisSchema) data.get(position);
		ViewHolder holder;

		if (convertView == null) {
			int appchina_pay_listview_consume_item = UiUtils.findIdByResName(
					context, "layout", "appchina_pay_listview_consume_item");
			holder = new ViewHolder();
			convertView = inflater.inflate(appchina_pay_listview_consume_item,
					null);
			holder.charge_date = (TextView) convertView
					.findViewById(UiUtils.findIdByResName(context, "id",
							"charge_date"));
			holder.charge_content = (TextView) convertView
					.findViewById(UiUtils.findIdByResName(context, "id",
							"charge_content"));
			holder.charge_ware = (TextView) convertView
					.findViewById(UiUtils.findIdByResName(context, "id",
							"charge_ware"));
			holder.charge_cp = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_cp"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String time = himsg.getTransTime();
		// 14-character timestamp: date followed by time
		if (!TextUtils.isEmpty(time) && time.length() == 14) {
			String date = ToolUtils.formatDate(time);
			String timeStr = ToolUtils.formatTime(time);
			// Date and time go into one field, separated by a space. Other lengths clear the field.
			holder.charge_date.setText(date + " " + timeStr);
		} else {
			holder.charge_date.setText("");
		}
		// Account text and price are joined with a comma, and StringUtil.getPriceIgnoreZero
		// formats the price with the 元 unit.
		holder.charge_content.setText(himsg.getAccountDesc()
				+ ", "
				+ StringUtil.getPriceIgnoreZero(himsg.getPrice(), "元"));
		// String concatenation prints a null ware or charge-point name as the text "null".
		holder.charge_ware.setText(himsg.getWaresName() + " "
				+ himsg.getChrPointName());
		// The cp name is set directly, and a null value leaves the field empty.
		holder.charge_cp.setText(himsg.getCpName());
		return convertView;
	}

	public final class ViewHolder {
		public TextView charge_date;
		public TextView charge_content;
		public TextView charge_ware;
		public TextView charge_cp;

		public ViewHolder() {
		}
	}
}
