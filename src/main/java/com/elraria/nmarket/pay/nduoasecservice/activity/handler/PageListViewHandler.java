/*
 * Paged list base: StartSequence is the offset of the next page and RecordNum its size, 10.
 * initHandler asks for the first page at 0 and 10. The scroll listener set in goonInitListView
 * raises the offset and calls executePagingRequest when the footer comes into view.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.message.request.BaseRequest;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ClientAdpater;
import com.elraria.nmarket.pay.nduoasecservice.adapter.QuerChargeAdapter;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;

public abstract class PageListViewHandler extends ListViewHandler {
	protected int StartSequence=0;
	protected int RecordNum=10;
	protected ProgressYeepayListener startlistener = null;
	/**
	 * Null until the scroll listener creates it on the first paging request; startlistener is left
	 * for subclasses to set.
	 */
	protected NewIYeepayListener pagingListener = null;
	
	public PageListViewHandler(Activity context, ViewGroup rootView) {
		super(context, rootView);
	}
	
	public void initHandler(){
		executeListViewRequest(0,10);
	}
	
	protected void goonInitListView(){
		listview.setOnScrollListener(new SoftItemOnScrollListener(this));
	}
	
	public abstract void executeListViewRequest(int startIndex,int pageSize);
	
	public abstract void executePagingRequest();
	
	public abstract BaseRequest setRequest(int startIndex,int pageSize);
	
	protected  ClientAdpater setAdapter() {
		return new QuerChargeAdapter(mContext);
	}

	
	
	

}
