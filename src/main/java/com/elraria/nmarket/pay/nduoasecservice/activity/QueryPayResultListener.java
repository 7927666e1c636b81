/*
 * Handles each pay-result query reply and drives the retry loop. On return code 0 the Result field
 * decides: 99 schedules another query while requestCount lasts, 0 ends in leadReg, and anything
 * else shows the server's error message. Return codes -1 and -2 retry the same way. When retries
 * run out, either path offers a retry-or-cancel dialog. Any other return code does nothing here.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.elraria.nmarket.pay.message.respones.BaseResponse;
import com.elraria.nmarket.pay.message.respones.QueryPayResultMessageResponse;
import com.elraria.nmarket.pay.nduoasecservice.event.ProgressYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

/**
 * * handles the pay result query, polling again while the result is pending
 * */
final class QueryPayResultListener extends ProgressYeepayListener {

	final PayActivity activity;

	QueryPayResultListener(final PayActivity activity, final Activity context,
			final int type, boolean cancelable) {
		super(context, type);
		this.activity = activity;
		// cancelable reaches only the PayFailDialogListener of the timeout dialog for result 99.
		this.cancelable = cancelable;
	}

	private final boolean cancelable;

	@Override
	public void onPostExeute(final BaseResponse response) {
		LogUtil.e("returnCode:  " + response.getRetCode());
		if (response.getRetCode() == 0) {
			QueryPayResultMessageResponse payResponse = (QueryPayResultMessageResponse) response;
			int result = payResponse.Result;
			LogUtil.e("query syn result: " + result);
			if (result == 99) {
				// requestCount is the retry budget kept on PayActivity, and each retry uses one; a
				// count of 2 allows two more queries, 6 s of delay in all, before the timeout
				// dialog.
				if (this.activity.requestCount > 0) {
					this.activity.requestCount--;
					
					// Message 3 makes PayMessageHandler call loopQueryPayResult with its stored
					// request and listener after 3000 ms.
					this.activity.mHandler.sendEmptyMessageDelayed(3, 3 * 1000);
				} else {
					final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
					builder.setTitle(UiUtils.findIdByResName(this.activity,
									"string",
									"appchina_pay_client_title"));
					builder.setMessage(UiUtils.findIdByResName(this.activity,
									"string",
									"appchina_pay_query_payresult_time_out"));
					builder.setPositiveButton(UiUtils.findIdByResName(this.activity, "string", "appchina_pay_btn_sure"), new RetryDialogListener(this));
					builder.setNegativeButton(UiUtils.findIdByResName(this.activity, "string", "appchina_pay_btn_cancel"), new PayFailDialogListener(this, cancelable));
					builder.show();
				}
			} else if (result == 0) {
				// The progress dialog is dismissed only for final outcomes, not while polling
				// continues or when the timeout dialog appears.
				dismissPD();
				this.activity.leadReg();

			} else {
				dismissPD();

				String errorMsg = payResponse.getErrorMsg();

				final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(UiUtils.findIdByResName(this.activity,
								"string",
								"appchina_pay_client_title"));
				builder.setMessage(errorMsg);
				builder.setPositiveButton(UiUtils.findIdByResName(this.activity, "string", "appchina_pay_btn_sure"), new PayErrorDialogListener(this));
				// Not cancelable, so the dialog closes only through its confirm button and
				// PayErrorDialogListener.
				builder.setCancelable(false);
				builder.show();
				return;
			}
		} else if (response.getRetCode() == -2 || response.getRetCode() == -1) {
			// Shares the counter with result 99, so failed replies and result 99 together draw
			// down one budget.
			if (this.activity.requestCount > 0) {
				LogUtil.e("继续发送");
				this.activity.requestCount--;
				
				this.activity.mHandler.sendEmptyMessageDelayed(3, 3 * 1000);
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle(UiUtils.findIdByResName(this.activity,
								"string",
								"appchina_pay_client_title"));
				builder.setMessage(UiUtils.findIdByResName(this.activity,
								"string",
								"appchina_pay_query_payresult_time_out"));
				
				// The cancel button here uses DismissDialogListener, not the PayFailDialogListener
				// of the pending-result dialog.
				builder.setPositiveButton(UiUtils.findIdByResName(this.activity, "string", "appchina_pay_btn_sure"), new RetryDialogListener(this));
				builder.setNegativeButton(UiUtils.findIdByResName(this.activity, "string", "appchina_pay_btn_cancel"), new DismissDialogListener(this));
				
				builder.show();
			}
		}
	}

}
