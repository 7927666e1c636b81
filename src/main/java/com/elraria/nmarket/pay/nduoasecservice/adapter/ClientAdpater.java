/*
 * Base for list adapters that keeps the backing list and grows it page by page. Subclasses supply
 * getView using the inflater and context.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：持有数据列表，分页时把新的一页追加到同一个列表
 */
public abstract class ClientAdpater extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List data;

	public ClientAdpater(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(List data) {
		this.data = data;
	}

	/**
	 * The first call keeps the given list object itself, and later calls append into it, so that
	 * list must be mutable. Call notifyDataSetChanged afterwards so the view shows the new rows.
	 */
	public void addData(List more) {
		if (data == null) {
			data = more;
		} else {
			data.addAll(more);
		}
	}

	@Override
	public int getCount() {
		// Reports 0 while no data has been set, so the list never asks getItem for a row before
		// data exists.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is the ID, so IDs are not stable when rows are inserted.
		return position;
	}
}
