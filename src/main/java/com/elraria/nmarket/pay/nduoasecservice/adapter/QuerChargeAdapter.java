/*
 * Lists charge-history records, one row per ChargeHisSchema, showing card type, date, time, amount
 * and a status label. Rows are inflated by resource name through UiUtils only when no recycled
 * view arrives, and the five TextViews are cached in a ViewHolder tag. Each call rewrites every
 * field, so recycled rows keep nothing stale. getStatus maps the record's status code to display
 * text.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.paramlist.ChargeHisSchema;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * 
 * 查询充值记录
 * 
 */
public class QuerChargeAdapter extends ClientAdpater {

	public QuerChargeAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return data == null || data.size() == 0 ? 0 : data.size();
	}

	/**
	 * 充值状态 F
	 * 
	 * 支付失败 S 支付成功 W 未到帐
	 * 
	 */
	public String getStatus(String status) {
		// Null and any code other than S, F or W keep this default. Calling equals on the literal
		// keeps a null status from throwing.
		String StatusDesc = "没返回";
		if ("S".equals(status)) {
			StatusDesc = "成功";
		} else if ("F".equals(status)) {
			StatusDesc = "失败";
		} else if ("W".equals(status)) {
			StatusDesc = "未到账";
		}
		return StatusDesc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each element must be a ChargeHisSchema, and the record is read before any view work.
		ChargeHisSchema himsg = (ChargeHisSchema) data.get(position);
		ViewHolder holder;

		if (convertView == null) {
			int appchina_pay_listview_querychare = UiUtils.findIdByResName(context,
					"layout", "appchina_pay_listview_querychare");
			holder = new ViewHolder();
			convertView = inflater.inflate(appchina_pay_listview_querychare,
					null);
			holder.name = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_name"));
			holder.date = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_date"));
			holder.time = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_time"));
			holder.num = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_num"));
			holder.status = (TextView) convertView.findViewById(UiUtils
					.findIdByResName(context, "id", "charge_status"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty card type clears the name field, so a recycled row carries nothing over from
		// its earlier item.
		if (!TextUtils.isEmpty(himsg.getCardType())) {
			holder.name.setText(himsg.getCardType());
		} else {
			holder.name.setText("");
		}

		String chargeTime = himsg.getChargeTime();
		// Only a 14-character time is passed to ToolUtils. Any other length clears both the date
		// and time fields.
		if (!TextUtils.isEmpty(chargeTime) && chargeTime.length() == 14) {
			holder.date.setText(ToolUtils.formatDate(chargeTime));
			holder.time.setText(ToolUtils.formatTime(chargeTime));
		} else {
			holder.date.setText("");
			holder.time.setText("");
		}

		int appchina_pay_yuan = UiUtils.findIdByResName(context, "string",
				"appchina_pay_yuan");
		// The amount is divided by 100.0 and passed to the appchina_pay_yuan string as its format
		// argument. For example, 1250 becomes "12.5" and 100 becomes "1.0".
		holder.num.setText(context.getString(appchina_pay_yuan,
				String.valueOf(himsg.getPAmount() / 100.0)));
		// Unknown status codes still show text, namely the default from getStatus.
		holder.status.setText(getStatus(himsg.getStatus()));

		return convertView;
	}

	/**
	 * 
	 * 查询充值记录的item
	 * 
	 */
	public final class ViewHolder {
		public TextView name;
		public TextView date;
		public TextView time;
		public TextView num;
		public TextView status;

		public ViewHolder() {
		}
	}

}
