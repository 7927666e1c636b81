/*
 * Loads, pages and shows the user's consumption history, following the same flow as the charge
 * history handler but with GetSubHisMessageRequest and YeepayManager.getSubhis. The first query's
 * response listener stores the list in data, then goonInitListView shows either the list or an
 * empty-history text; scrolling triggers executePagingRequest. Rows have no click action and a
 * transparent selector. When offline, the first query shows an alert whose button only closes it,
 * leaving the screen open.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.message.request.BaseRequest;
import com.elraria.nmarket.pay.message.request.GetSubHisMessageRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetSubHisMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ClientAdpater;
import com.elraria.nmarket.pay.nduoasecservice.adapter.QuerConsumeAdapter;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.List;

/**
 * Abstract so that a concrete page can supply goAnim and backAnim; the adapter is fixed to
 * QuerConsumeAdapter here.
 */
public abstract class QuerConsumeHandler extends PageListViewHandler {

	public QuerConsumeHandler(Activity mContext, ViewGroup rootView) {
		super(mContext, rootView);
	}

	@Override
	public void executeListViewRequest(int start, int number) {
		if (ToolUtils.isNetworkAvailable(mContext)) {
			// A fresh listener is built for each first-page query and stored in startlistener; the
			// string id is its progress message.
			startlistener = new ConsumeListViewResponseListener(this, mContext,
					UiUtils.findIdByResName(mContext, "string",
							"appchina_pay_quering_consume_history"));
			YeepayManager.getInstance().getSubhis(
					mContext,
					(GetSubHisMessageRequest) setRequest(start, number),
					startlistener);
		} else {
			// When offline, a non-cancelable alert is shown; its button listener does nothing, so
			// the user stays on this screen.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_client_title"));
			builder.setMessage(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_network_unconnent"));
			builder.setCancelable(false);
			builder.setNegativeButton(UiUtils.findIdByResName(mContext,
					"string", "appchina_pay_btn_sure"),
					new ConsumeNetworkCancelListener(this));
			builder.create().show();
		}
	}

	@Override
	protected void goonInitListView() {
		// The scroll listener drives paging; SoftItemYeepayListener removes it when a page comes
		// back empty or fails.
		listview.setOnScrollListener(new SoftItemOnScrollListener(this));
		// A null or empty data list hides the list and shows the no-consumption-history text
		// instead.
		if (data == null || data.size() == 0) {
			listview.setVisibility(View.GONE);
			String str = mContext.getString(UiUtils.findIdByResName(mContext,
					"string", "appchina_pay_no_consume_history"));
			nullText.setText(str);
			nullText.setVisibility(View.VISIBLE);
		} else {
			// White with alpha 0 is fully transparent, so tapping a row shows no highlight, which
			// fits rows that have no click action.
			ColorDrawable trans = new ColorDrawable(Color.rgb(255, 255, 255));
			trans.setAlpha(0);
			listview.setSelector(trans);
		}
		backBtn.setOnClickListener(new ConsumeBackClickListener(this));
	}

	@Override
	public void executePagingRequest() {
		// Sends the next page straight away, using the inherited StartSequence and RecordNum and
		// the shared pagingListener.
		YeepayManager.getInstance().getSubhis(
				mContext,
				(GetSubHisMessageRequest) setRequest(StartSequence, RecordNum),
				pagingListener);
	}

	@Override
	protected List setData(BaseResponse response) {
		// The cast requires the response passed in to be a GetSubHisMessageResponse, as it is for
		// getSubhis calls.
		return ((GetSubHisMessageResponse) response).getSubHisList();
	}

	@Override
	public BaseRequest setRequest(int start, int number) {
		GetSubHisMessageRequest messageRequest = new GetSubHisMessageRequest();
		messageRequest.setStartSequence(start);
		messageRequest.setRecordNum(number);
		return messageRequest;
	}

	@Override
	protected ClientAdpater setAdapter() {
		// Each call builds a new adapter bound to the activity; this adapter renders the
		// consumption rows.
		return new QuerConsumeAdapter(mContext);
	}

	public abstract void goAnim();

	public abstract void backAnim();
}
