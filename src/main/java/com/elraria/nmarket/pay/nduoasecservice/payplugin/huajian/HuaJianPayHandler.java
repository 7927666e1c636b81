/*
 * Runs an SMS-based payment. handler() clears the stored send status and shows a confirmation
 * dialog; its confirm button sends the SMS and starts polling. HuaJianSendReceiver passes the send
 * result to this object through a shared preference, and getFirstSMSSendStatus reads it every 500
 * ms through HuaJianStatusHandler until it is success or failure. The receiver registered in the
 * constructor is unregistered on success, on cancel or when the error dialog is dismissed;
 * subclasses supply onAfterHandler for the success path.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import java.util.UUID;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper.HuaJianConfig;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public abstract class HuaJianPayHandler implements IHandler {
	public static final String HUAJIAN_SMS_SEND_STATUS = "HUAJIAN_SMS_SEND_STATUS";// 滑件发送短信状态
	public static final String HUAJIAN_SMS_SEND_ACTIOIN = "HUAJIAN_SMS_SEND_ACTIOIN";// 滑件短信发送事件
	public static final String HUAJIAN_SMS_DELIVERED_ACTION = "HUAJIAN_SMS_DELIVERED_ACTION";
	static final String HUAJIAN_SMS_TOKEN = "HUAJIAN_SMS_TOKEN";
	/**
	 * A random token per instance goes into the send broadcast and is checked by the receiver, so
	 * broadcasts carrying any other token are ignored.
	 */
	final String smsToken = UUID.randomUUID().toString();
	/**
	 * It uses the Looper of the thread that builds this object, so construction must happen on a
	 * thread that has one, such as the UI thread.
	 */
	private Handler handler = new HuaJianStatusHandler(this);
	String smsContent;
	PayActivity activity;
	ProgressDialog progressDialog;
	private PreferencesHelper mHelper;
	HuaJianSendReceiver mReceiver01;
	public HuaJianConfig huaJianConfig;
	private String productName;

	/**
	 * Values stored under HUAJIAN_SMS_SEND_STATUS: UNSEND while waiting, SUCCESS or FAIL once the
	 * receiver has seen the send result.
	 */
	public static final int HUAJIAN_SMS_STATUS_UNSEND = 0;
	public static final int HUAJIAN_SMS_STATUS_SUCCESS = 1;
	public static final int HUAJIAN_SMS_STATUS_FAIL = 2;

	public HuaJianPayHandler(PayActivity activity,HuaJianConfig config,
			String smsContent,String productName) {
		this.activity = activity;
		this.huaJianConfig = config;
		this.smsContent = smsContent;
		this.productName = productName;
		progressDialog = new ProgressDialog(activity);
		progressDialog
				.setMessage("正在处理中,请稍候...");
		mHelper = new PreferencesHelper(activity);
		IntentFilter mFilter01 = new IntentFilter(HuaJianPayHandler.HUAJIAN_SMS_SEND_ACTIOIN);
		mReceiver01 = new HuaJianSendReceiver(smsToken);
		activity.registerReceiver(mReceiver01, mFilter01);
	}
	private void firstSend() {
		final YDialog dialog = new YDialog(activity);
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(UiUtils.findIdByResName(activity, "layout",
				"appchina_pay_liandong_tip"), null);
		TextView contentView = (TextView) layout.findViewById(UiUtils.findIdByResName(
				activity, "id", "ld_tip"));
		TextView kefuView = (TextView) layout.findViewById(UiUtils.findIdByResName(
				activity, "id", "ld_kefu"));
		contentView.setText(activity.getString(UiUtils.findIdByResName(activity, "string", "appchina_pay_send_sms_tip"),
				huaJianConfig.sendNum,productName,String.format("%2.2f",Integer.parseInt(huaJianConfig.price)/100.0)));
		kefuView.setVisibility(View.GONE);
		Button btnSure = (Button) layout.findViewById(UiUtils.findIdByResName(
				activity, "id", "ld_sure"));
		btnSure.setOnClickListener(new SendSmsClickListener(this,dialog));
		Button btnCancel = (Button) layout.findViewById(UiUtils.findIdByResName(
				activity, "id", "ld_cancel"));
		btnCancel.setOnClickListener(new CancelSmsClickListener(this,dialog));
		dialog.setView(layout);
		dialog.setCancelable(false);
		dialog.show();
	}
	final void getFirstSMSSendStatus() {
		int statusCode = mHelper.getInt(HUAJIAN_SMS_SEND_STATUS,
				HUAJIAN_SMS_STATUS_UNSEND);
		LogUtil.e("getfirstsms send status : " + statusCode);
		if (statusCode == HUAJIAN_SMS_STATUS_SUCCESS) {
			// On success the stored status is cleared, the progress closed and the receiver
			// unregistered before onAfterHandler continues the payment flow.
			mHelper.put(HUAJIAN_SMS_SEND_STATUS, HUAJIAN_SMS_STATUS_UNSEND);
			if (progressDialog != null)
				progressDialog.dismiss();
			resetSmsSharedData();
			// 注销短信接收广播
			unregisterReceiver();
			onAfterHandler();
		} else if (statusCode == HUAJIAN_SMS_STATUS_FAIL) {
			// On failure polling stops, and the error dialog's listener does the cleanup.
			showErrorDialog(UiUtils.findIdByResName(activity, "string", "appchina_pay_liandong_send_sms_fail"));
		} else {
			// 尚未收到发送结果，500 毫秒后再次查询
			handler.sendEmptyMessageDelayed(HUAJIAN_SMS_STATUS_SUCCESS, 500);
		}
	}

	/**
	 * Writing UNSEND keeps a result from an earlier attempt from being read as this one's.
	 */
	final void resetSmsSharedData() {
		mHelper.put(HUAJIAN_SMS_SEND_STATUS, HUAJIAN_SMS_STATUS_UNSEND);
	}

	/**
	 * The argument is used as the message's string resource id. The alert cannot be cancelled, and
	 * its only button runs SmsErrorDialogListener, which performs the cleanup.
	 */
	final void showErrorDialog(int iconId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(UiUtils.findIdByResName(activity, "string", "appchina_pay_client_title"));
		builder.setMessage(iconId);
		builder.setCancelable(false);
		builder.setNegativeButton(
				UiUtils.findIdByResName(activity, "string", "appchina_pay_btn_sure"),
				new SmsErrorDialogListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	final void unregisterReceiver() {
		LogUtil.e("unregister huajian");
		activity.unregisterReceiver(mReceiver01);
	}

	@Override
	public void handler() {
		// 启动handler的时候，清空滑件中所有关于短信发送的信息
		resetSmsSharedData();
		firstSend();
	}

	@Override
	public abstract void onAfterHandler();

}
