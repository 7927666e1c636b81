/*
 * Caches the views of one payment grid cell, found once by PayGridAdapter, plus a reference to
 * that adapter.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
* @Description: 支付界面GridView的适配器的Item的Holder
 */
final class PayGridItemHolder {
	View payButtonView;
	ImageView imageView;
	TextView textView;
	private PayGridAdapter adapter;
	PayGridItemHolder(PayGridAdapter adapter){
		this.adapter = adapter;
	}
}
