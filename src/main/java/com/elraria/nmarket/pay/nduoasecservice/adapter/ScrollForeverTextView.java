/*
 * TextView whose marquee keeps running without real focus.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直滚动（跑马灯）的文字：不需要焦点也保持滚动
 */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * TextView animates its marquee only while it reports focus, so returning true keeps it
	 * scrolling when another view holds focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
