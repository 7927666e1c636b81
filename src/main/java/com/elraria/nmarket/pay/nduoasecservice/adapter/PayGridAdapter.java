/*
 * Feeds a payment GridView from a list of ItemBean, one cell per bean with a label and a type
 * icon. Cells are inflated from a layout found by name through UiUtils. The looked-up views are
 * kept in a PayGridItemHolder tag so recycled cells skip findViewById.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.List;

/**
* @Description: 支付界面GridView的适配器
 */
public class PayGridAdapter extends BaseAdapter {

	private List itemBeanList;
	private PayActivity activity;

	public PayGridAdapter(PayActivity activity, List itemBeanList) {
		this.activity = activity;
		this.itemBeanList = itemBeanList;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, because it is read directly on each
		// call.
		return itemBeanList.size();
	}

	@Override
	public Object getItem(int i) {
		return itemBeanList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		View gridItemView;
		PayGridItemHolder holder;
		gridItemView = view;
		// A recycled cell already carries its holder in the tag.
		if (gridItemView != null) {
			holder = (PayGridItemHolder) gridItemView.getTag();
		} else {

			gridItemView = LayoutInflater
					.from(activity).inflate(
							UiUtils.findIdByResName(activity, "layout",
									"appchina_pay_grid_item"), null);

			holder = new PayGridItemHolder(this);
			holder.imageView = (ImageView) gridItemView
					.findViewById(UiUtils.findIdByResName(activity, "id",
							"pay_btn_img"));
			holder.textView = (TextView) gridItemView
					.findViewById(UiUtils.findIdByResName(activity, "id",
							"pay_btn_text"));
			holder.payButtonView = gridItemView
					.findViewById(UiUtils.findIdByResName(activity, "id",
							"pay_btn"));

			gridItemView.setTag(holder);
		}
		// data
		ItemBean itemBean = (ItemBean) itemBeanList.get(i);
		// set data to view
		holder.textView.setText(itemBean.desc);
		// The icon name is built from the numeric type. A type of "03" parses to 3 and selects
		// drawable appchina_pay_type_3, while a non-numeric type throws NumberFormatException.
		holder.imageView.setImageResource(UiUtils
				.findIdByResName(activity, "drawable",
						"appchina_pay_type_" + Integer.parseInt(itemBean.type)));

		return gridItemView;
	}
}
