/*
 * Holds the count, name and price text views of one product list row, together with the adapter
 * that created it.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.widget.TextView;

final class ProductViewHolder {

	private ProductListAdapter adapter;
	TextView countView;
	TextView nameView;
	TextView priceView;

	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
