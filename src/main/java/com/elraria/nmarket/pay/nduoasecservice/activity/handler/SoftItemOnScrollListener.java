/*
 * Starts loading the next page when the list stops scrolling with its last visible row past the
 * adapter's items.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.widget.AbsListView;

public class SoftItemOnScrollListener implements AbsListView.OnScrollListener {
	final PageListViewHandler handler;

	int lastItem;

	public SoftItemOnScrollListener(PageListViewHandler handler) {
		this.handler = handler;
		lastItem = 0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// lastItem is a list position, and the footer sits at index getCount. With 10 items, first
		// visible 2 and 9 visible, lastItem is 10, so paging starts and StartSequence moves from 0
		// to 10.
		if (this.lastItem >= this.handler.adapter.getCount()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				// 开始分页请求数据
				this.handler.StartSequence += this.handler.RecordNum;
				if (this.handler.pagingListener == null) {
					this.handler.pagingListener = new SoftItemYeepayListener(
							this);
				}
				this.handler.executePagingRequest();
			}
		}
	}
}
