/*
 * Loads, pages and shows the user's charge history. executeListViewRequest sends a
 * GetChrHisMessageRequest through YeepayManager; its response listener stores the returned list in
 * data, then goonInitListView either shows the list or an empty-history text. Scrolling triggers
 * executePagingRequest with the inherited StartSequence and RecordNum, and tapping a row opens
 * getChargeDetailView's dialog. When no network is available, both requests show a non-cancelable
 * alert whose button finishes the activity. Subclasses supply only the enter and exit animations.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.message.paramlist.ChargeHisSchema;
import com.elraria.nmarket.pay.message.request.BaseRequest;
import com.elraria.nmarket.pay.message.request.GetChrHisMessageRequest;
import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.GetChrHisMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.adapter.QuerChargeAdapter;
import com.elraria.nmarket.pay.nduoasecservice.service.YeepayManager;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.StringUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.util.List;

/**
 * Abstract so that a concrete page can supply goAnim and backAnim; everything else about the
 * charge list is fixed here.
 */
public abstract class QuerChargeHandler extends PageListViewHandler {

	public QuerChargeHandler(Activity mContext, ViewGroup rootView) {
		super(mContext, rootView);
	}

	/**
	 * 获取充值记录详细信息
	 * 
	 * @param position
	 * @return Dialog
	 */
	final Dialog getChargeDetailView(int position) {
		// The cast holds only while data comes from setData, which fills it with charge history
		// entries; position must be within data's size.
		ChargeHisSchema schema = (ChargeHisSchema) data.get(position);
		YDialog dialog = new YDialog(mContext);
		LayoutInflater inflater = mContext.getLayoutInflater();
		// Layout and view ids are looked up by resource name at runtime, so renaming a resource
		// breaks the lookup rather than the build.
		View layout = inflater.inflate(UiUtils.findIdByResName(mContext,
				"layout", "appchina_pay_charge_detail"), null);
		TextView next = null;
		// 充值渠道名称
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "ReqSource"));
		// Channel text comes from getReS, which maps the numeric source to a label and falls back
		// to the mobile client label.
		next.setText(getReS(schema.getReqSource()));
		// 卡类型
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "CardType"));
		next.setText(String.valueOf(schema.getCardType()));
		// 卡号
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "CardNo"));
		next.setText(String.valueOf(schema.getCardNo()));
		// 充值金额
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "PAmount"));
		// Both amounts are formatted by StringUtil.getPriceIgnoreZero with the yuan unit appended.
		next.setText(StringUtil.getPriceIgnoreZero(schema.getPAmount(), "元"));
		// 余额
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "Balance"));
		// A balance is shown only for status "S"; any other status shows "---" because the balance
		// is only meaningful after a successful charge.
		if (schema.getStatus().equals("S")) {
			next.setText(StringUtil.getPriceIgnoreZero(schema.getBalance(),
					"元"));
		} else {
			next.setText("---");
		}
		// 充值时间
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "ChargeTime"));
		// Date and time come from the same charge timestamp and are joined by two spaces.
		next.setText(ToolUtils.formatDate(schema.getChargeTime()) + "  " + ToolUtils.formatTime(schema.getChargeTime()));
		// 充值状态
		String Status = schema.getStatus();
		next = (TextView) layout.findViewById(UiUtils.findIdByResName(mContext,
				"id", "Status"));
		// Requires the inherited adapter to be a QuerChargeAdapter, which turns the status code
		// into display text.
		next
				.setText(((QuerChargeAdapter) adapter)
						.getStatus(Status));
		// 错误描述
		TextView errDesc = (TextView) layout.findViewById(UiUtils
				.findIdByResName(mContext, "id", "ErrDesc"));
		// Three cases: "F" shows the error code, "S" hides the whole error row, and any other
		// status shows a notice that the gateway returned no result and the charge may still be
		// processing or was cancelled.
		if ("F".equals(Status)) {
			errDesc.setText(schema.getErrCode());
		} else if ("S".equals(Status)) {
			View view = layout.findViewById(UiUtils.findIdByResName(mContext,
					"id", "ErrRow"));
			view.setVisibility(View.GONE);

		} else {
			errDesc.setText("充值网关未返回结果，交易正在处理中或已被用户主动取消，请等待或直接重试");
		}
		dialog.setView(layout);
		// The dismiss listener sits on the whole layout, so tapping anywhere in the detail closes
		// the dialog.
		layout.setOnClickListener(new ChargeDetailDismissListener(this, dialog));
		return dialog;
	}

	/**
	 * Maps a request source code to a label: 0 gives "WWW", 1 "WAP", 2 SMS, and 3 or any other
	 * value, for example 7, gives the mobile client label.
	 */
	private String getReS(int ReqSource) {
		String resource = "";
		switch (ReqSource) {
		case 0:
			resource = "WWW";
			break;
		case 1:
			resource = "WAP";
			break;
		case 2:
			resource = "短信";
			break;
		case 3:
			resource = "手机客户端";
			break;
		default:
			resource = "手机客户端";
			break;
		}
		return resource;
	}

	@Override
	public void executeListViewRequest(int startSequence, int recordNum) {
		// The first query needs a network; otherwise the user is told and the screen ends.
		if (ToolUtils.isNetworkAvailable(mContext)) {
			// A fresh listener is built for each first-page query and stored in startlistener; the
			// string id is its progress message.
			startlistener = new ChargeListViewResponseListener(this, mContext,
					UiUtils.findIdByResName(mContext, "string",
							"appchina_pay_quering_charge_history"));
			YeepayManager.getInstance().getChrhis(
					mContext,
					(GetChrHisMessageRequest) setRequest(startSequence,
							recordNum), startlistener);
		} else {
			// The alert cannot be cancelled, so its only exit is the button, which finishes the
			// activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_client_title"));
			builder.setMessage(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_network_unconnent"));
			builder.setCancelable(false);
			builder
					.setNegativeButton(
							UiUtils.findIdByResName(mContext, "string",
									"appchina_pay_btn_sure"),
							new ChargeNetworkFinishListener(this));
			// The alert is shown only while the activity is not finishing, since a dialog needs a
			// live window.
			if (!mContext.isFinishing()) {
				builder.create().show();
			}
		}
	}

	@Override
	protected void goonInitListView() {
		// Set before the empty check so the row highlight drawable is in place whenever rows
		// appear.
		listview.setSelector(UiUtils.findIdByResName(mContext, "drawable",
				"appchina_pay_list_item_selector"));
		// The scroll listener drives paging; SoftItemYeepayListener removes it when a page comes
		// back empty or fails.
		listview.setOnScrollListener(new SoftItemOnScrollListener(this));
		// A null or empty data list hides the list and shows the no-charge-history text instead;
		// row clicks are wired only when there is data.
		if (data == null || data.size() == 0) {
			listview.setVisibility(View.GONE);
			String str = mContext.getString(UiUtils.findIdByResName(mContext,
					"string", "appchina_pay_no_charge_history"));
			nullText.setText(str);
			nullText.setVisibility(View.VISIBLE);
		} else {
			listview.setOnItemClickListener(new ChargeDetailItemClickListener(
					this));
		}
		backBtn.setOnClickListener(new ChargeBackClickListener(this));
	}

	@Override
	public void executePagingRequest() {
		if (ToolUtils.isNetworkAvailable(mContext)) {
			// Uses the inherited StartSequence and RecordNum for the next page, and the shared
			// pagingListener rather than a new one.
			YeepayManager.getInstance().getChrhis(
					mContext,
					(GetChrHisMessageRequest) setRequest(StartSequence,
							RecordNum), pagingListener);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_client_title"));
			builder.setMessage(UiUtils.findIdByResName(mContext, "string",
					"appchina_pay_network_unconnent"));
			builder.setCancelable(false);
			builder
					.setNegativeButton(
							UiUtils.findIdByResName(mContext, "string",
									"appchina_pay_btn_sure"),
							new ChargePagingCancelListener(this));
			if (!mContext.isFinishing()) {
				builder.create().show();
			}
		}
	}

	@Override
	public BaseRequest setRequest(int start, int number) {
		// The start sequence and record count become the request's paging window, e.g. start 0
		// with 10 records asks for the first ten entries.
		GetChrHisMessageRequest hisMessageRequest = new GetChrHisMessageRequest();
		hisMessageRequest.setStartSequence(start);
		hisMessageRequest.setRecordNum(number);
		return hisMessageRequest;
	}

	@Override
	protected List setData(BaseResponse response) {
		// The cast requires the response passed in to be a GetChrHisMessageResponse, as it is for
		// getChrhis calls.
		return ((GetChrHisMessageResponse) response).getChargeHisList();
	}

	public abstract void goAnim();

	public abstract void backAnim();
}
