/*
 * Drives a two-step SMS payment. handler() resets the stored status and shows a confirm dialog;
 * after confirmation the first SMS goes out and getFirstSMSSendStatus polls every 500 ms for the
 * status LianDongSendReceiver writes to preferences. On success, getSMSReceiveMsg rescans the
 * inbox every 3 s for a reply carrying a three-character code, then offers a dialog that sends the
 * code back. getSecondSMSSendStatus polls that send and calls onAfterHandler on success. The
 * progress dialog, receiver and preference key are shared with the listener classes, which end the
 * flow.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.IHandler;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfigHelper;
import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.elraria.nmarket.pay.nduoasecservice.utils.SMSManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

public abstract class LianDongPayHandler implements IHandler {

	/**
	 * Action of the sent-status PendingIntent; the constructor registers the receiver for it, so
	 * both sends report to LianDongSendReceiver.
	 */
	public static final String LIANDONG_SMS_SEND_ACTIOIN = "LIANDONG_SMS_SEND_ACTIOIN";

	public static final String LIANDONG_SMS_DELIVERED_ACTION = "LIANDONG_SMS_DELIVERED_ACTION";

	/**
	 * Preference key through which LianDongSendReceiver hands the send result to the polling
	 * methods; it holds one of the three status values below.
	 */
	public static final String LIANDONG_SMS_SEND_STATUS = "LIANDONG_SMS_SEND_STATUS";

	public static final int LIANDONG_SMS_STATUS_SUCCESS = 1;
	public static final int LIANDONG_SMS_STATUS_FAIL = 2;
	/**
	 * UNSEND means no result yet, so the pollers keep waiting; it is also the default read when
	 * the key is absent.
	 */
	public static final int LIANDONG_SMS_STATUS_UNSEND = 0;

	
	/**
	 * Extra 3 s inbox scans after the first one: 30 retries give about 90 s before the timeout
	 * dialog.
	 */
	private static final int LIANDONG_SMS_RECEIVED_TIMES = 30;

	/**
	 * Remaining inbox scans, decremented by getSMSReceiveMsg and set back to 30 by RetryListener.
	 */
	int times;

	String productId;

	/**
	 * Destination of the first SMS, read from PayConfigHelper; a reply from this exact number with
	 * no code marks the payment as failed.
	 */
	String sendNum;

	private PreferencesHelper mHelper;

	LianDongSendReceiver mReceiver01;

	/**
	 * Inbox size captured just after the first send; searchSmsInbox reads the inbox only once the
	 * count exceeds it, e.g. 12 before sending means reading starts when the 13th message arrives.
	 */
	int oldCount = -1;
	PayActivity activity;
	ProgressDialog progressDialog;
	static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	public PayConfigHelper.LianDongConfig lianDongConfig;

	public LianDongPayHandler(PayActivity activity,
			PayConfigHelper.LianDongConfig lianDongConfig, String productId) {
		super();
		this.activity = activity;
		this.lianDongConfig = lianDongConfig;
		this.productId = productId;
		// Not cancelable, so it stays up from the first confirmation until a listener or the
		// success path dismisses it.
		this.progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("正在处理中,请稍候...");
		progressDialog.setCancelable(false);
		mHelper = new PreferencesHelper(activity);
		sendNum = PayConfigHelper.getInstance(activity)
				.getLianDongSendNumber();
		// 注册短信发送状态广播
		IntentFilter filterSend = new IntentFilter(LIANDONG_SMS_SEND_ACTIOIN);
		mReceiver01 = new LianDongSendReceiver();
		// Registered here, so every path that ends the flow has to call unregisterReceiver; the
		// ending listeners and the success path each do.
		activity.registerReceiver(mReceiver01, filterSend);
	}

	/**
	 * Sender prefix a reply must start with before its body is examined.
	 */
	private String receiveNumPre = "10658008";
	/**
	 * Matched reply body, the sentinel "error", or null while still waiting; getSMSReceiveMsg
	 * branches on these three cases.
	 */
	private String lianDongSmsMsg = null;
	/**
	 * Three-character code cut from the reply and sent back by secondSend.
	 */
	private String checkCode = null;
	/**
	 * Sender of the matched reply; the second SMS goes to this number.
	 */
	private String lianDongReceiveNum = null;

	/**
	 * Created in a field initializer, so it posts to the looper of the thread that constructs this
	 * object.
	 */
	Handler handler = new LianDongMessageHandler(this);

	// 重置短信发送状态
	final void resetSmsSharedData() {
		// lianDongSmsMsg is cleared as well, because a match left from an earlier run would
		// otherwise skip the inbox wait.
		mHelper.put(LIANDONG_SMS_SEND_STATUS, LIANDONG_SMS_STATUS_UNSEND);
		lianDongSmsMsg = null;
	}

	// 第一次发送短信
	private void firstSend() {
		// Builds the first confirmation dialog from resources looked up by name; nothing is sent
		// until the sure button fires FirstSendConfirmListener.
		final YDialog yDialog = new YDialog(activity);
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		View convertView = layoutInflater.inflate(UiUtils.findIdByResName(
				activity, "layout", "appchina_pay_liandong_tip"), null);
		TextView tip = (TextView) convertView.findViewById(UiUtils
				.findIdByResName(activity, "id", "ld_tip"));
		TextView kefu = (TextView) convertView.findViewById(UiUtils
				.findIdByResName(activity, "id", "ld_kefu"));
		String kefuText = activity
				.getString(UiUtils.findIdByResName(activity, "string",
						"appchina_pay_liandong_kefu"));
		// price must parse as an int and is divided by 100 for display: "150" gives "1.50", "5"
		// gives "0.05"; a non-numeric price throws NumberFormatException here.
		String message = activity.getString(
				UiUtils.findIdByResName(activity, "string",
						"appchina_pay_send_sms_tip"), sendNum,
				lianDongConfig.channelName,
				String.format("%2.2f",
						Integer.parseInt(lianDongConfig.price) / (double) 100));
		kefu.setAutoLinkMask(Linkify.ALL);
		tip.setText(message);
		kefu.setText(kefuText);
		Button sure = (Button) convertView.findViewById(UiUtils
				.findIdByResName(activity, "id", "ld_sure"));
		sure.setOnClickListener(new FirstSendConfirmListener(this, yDialog));
		Button cancel = (Button) convertView.findViewById(UiUtils
				.findIdByResName(activity, "id", "ld_cancel"));
		cancel.setOnClickListener(new FirstSendCancelListener(this, yDialog));
		yDialog.setView(convertView);
		yDialog.setCancelable(false);
		yDialog.show();

	}

	/**
	 * Reads the status LianDongSendReceiver stored for the first SMS; with no result yet it checks
	 * again in 500 ms, with no limit on attempts.
	 */
	final void getFirstSMSSendStatus() {
		int count = mHelper.getInt(LIANDONG_SMS_SEND_STATUS,
				LIANDONG_SMS_STATUS_UNSEND);
		LogUtil.e("getfirstsms send status : " + count);
		if (count == LIANDONG_SMS_STATUS_SUCCESS) {
			// Reset before going on so the poll after the second send cannot mistake this success
			// for its own.
			mHelper.put(LIANDONG_SMS_SEND_STATUS, LIANDONG_SMS_STATUS_UNSEND);
			times = LIANDONG_SMS_RECEIVED_TIMES;
			getSMSReceiveMsg();
		} else if (count == LIANDONG_SMS_STATUS_FAIL) {
			showErrorDialog(UiUtils.findIdByResName(activity, "string",
					"appchina_pay_liandong_send_sms_fail"));
		} else {
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}

	/**
	 * Scans the inbox once, then waits, fails or shows the reply dialog depending on what
	 * searchSmsInbox stored; counting the first scan, up to 31 scans run before the timeout
	 * dialog.
	 */
	final void getSMSReceiveMsg() {
		searchSmsInbox();
		if (lianDongSmsMsg == null || lianDongSmsMsg.equals("")) {
			// 每隔3s读取一次收件箱，次数用完则提示超时
			if (times > 0) {
				times--;
				handler.sendEmptyMessageDelayed(2, 3000);
			} else {
				// Continue restarts the scans through RetryListener; cancel ends the flow through
				// TimeoutCancelListener.
				new AlertDialog.Builder(activity)
						.setTitle(
								UiUtils.findIdByResName(activity, "string",
										"appchina_pay_client_title"))
						.setMessage(
								UiUtils.findIdByResName(
										activity,
										"string",
										"appchina_pay_liandong_send_sms_time_out"))
						.setPositiveButton(
								UiUtils.findIdByResName(activity, "string",
										"appchina_pay_liandong_continue"),
								new RetryListener(this))
						.setNegativeButton(
								UiUtils.findIdByResName(activity, "string",
										"appchina_pay_btn_cancel"),
								new TimeoutCancelListener(this))
						.show();
			}
		} else {
			if ("error".equals(lianDongSmsMsg)) {
				showErrorDialog(UiUtils.findIdByResName(activity, "string",
						"appchina_pay_liandong_send_sms_fail"));
			} else {
				// Sure sends the code, cancel abandons, replayed finishes without the app sending
				// anything.
				final YDialog yDialog = new YDialog(activity);
				LayoutInflater layoutInflater = activity.getLayoutInflater();
				View convertView = layoutInflater
						.inflate(
								UiUtils.findIdByResName(activity, "layout",
										"appchina_pay_liandong_tip2"), null);
				TextView tip = (TextView) convertView.findViewById(UiUtils
						.findIdByResName(activity, "id", "ld_tip"));
				String receiveNum = lianDongReceiveNum;
				// Reuses the first dialog's tip string, filled with the replying number instead of
				// sendNum.
				String message = activity.getString(
						UiUtils.findIdByResName(activity, "string",
								"appchina_pay_send_sms_tip"), receiveNum,
						lianDongConfig.channelName,
						String.format("%2.2f",
								Integer.parseInt(lianDongConfig.price)
										/ (double) 100));
				tip.setText(message);
				LogUtil.e("receiveNum= " + receiveNum);
				Button sure = (Button) convertView.findViewById(UiUtils
						.findIdByResName(activity, "id", "ld_sure"));
				sure.setOnClickListener(new SecondSendListener(this, yDialog));
				Button cancel = (Button) convertView.findViewById(UiUtils
						.findIdByResName(activity, "id", "ld_cancel"));
				cancel.setOnClickListener(new ReceiveCancelListener(this,
						yDialog));
				Button replayed = (Button) convertView.findViewById(UiUtils
						.findIdByResName(activity, "id", "ld_replayed"));
				replayed.setOnClickListener(new ReplayedListener(this, yDialog));
				yDialog.setView(convertView);
				yDialog.setCancelable(false);
				yDialog.show();
			}
		}
	}

	// 从sms数据库中读取消息
	private void searchSmsInbox() {
		// Only the first row the query returns is checked, and only when the inbox has grown since
		// the first send.
		ContentResolver cr = activity.getContentResolver();
		Cursor cursor = cr.query(SMS_INBOX, null, null, null, null);	
		if (cursor.getCount() > oldCount) {
			String fromNum = null;
			String msg = null;
			String code = null;
			cursor.moveToFirst();
			fromNum = cursor.getString(cursor.getColumnIndex("address"));
			msg = cursor.getString(cursor.getColumnIndex("body"));
			LogUtil.e("address: " + fromNum);
			// Messages from other senders leave lianDongSmsMsg untouched, so the scans continue.
			if (fromNum != null && fromNum.startsWith(receiveNumPre)) {
				// The longer marker is tried first: a body containing "回复数字123" yields "123",
				// while matching only "回复" would yield "数字1". If fewer than three characters
				// follow the marker, code stays null.
				if (msg.contains("回复数字")) {
					int firstIndex = msg.indexOf("回复数字") + "回复数字".length();
					code = msg.length() >= firstIndex + 3 ? msg.substring(firstIndex, firstIndex + 3) : null;
				} else if (msg.contains("回复")) {
					int firstIndex = msg.indexOf("回复") + "回复".length();
					code = msg.length() >= firstIndex + 3 ? msg.substring(firstIndex, firstIndex + 3) : null;
				}
				if (code != null) {
					checkCode = code;
					lianDongSmsMsg = msg;
					lianDongReceiveNum = fromNum;
				} else {
					// The error sentinel can be set only when sendNum itself starts with
					// receiveNumPre, since fromNum already passed that test.
					if (sendNum != null && fromNum.equals(sendNum)) {
						lianDongSmsMsg = "error";
					}
				}
			}
		}
		cursor.close();
	}

	// 向该号码发送checkCode
	final void secondSend() {
		// Uses the same send action as the first SMS, so LianDongSendReceiver records this result
		// under the same key.
		try {
			Intent mIntent1 = new Intent(LIANDONG_SMS_SEND_ACTIOIN);
			Intent msgI = new Intent(LIANDONG_SMS_DELIVERED_ACTION);
			PendingIntent mPI = PendingIntent.getBroadcast(
					activity.getApplicationContext(), 0, mIntent1, 0);
			PendingIntent msgPI = PendingIntent.getBroadcast(
					activity.getApplicationContext(), 0, msgI, 0);
			SMSManager.sendTextMessage(lianDongReceiveNum, null, checkCode,
					mPI, msgPI);
			LogUtil.e("2 send sms " + lianDongReceiveNum);
		} catch (Exception e) {
			showErrorDialog(UiUtils.findIdByResName(activity, "string",
					"appchina_pay_liandong_send_sms_fail"));
		}
	}

	/**
	 * Polls every 500 ms for the second SMS result; on success it resets the status, closes the
	 * progress dialog, unregisters the receiver and hands off to onAfterHandler.
	 */
	final void getSecondSMSSendStatus() {
		int count = mHelper.getInt(LIANDONG_SMS_SEND_STATUS,
				LIANDONG_SMS_STATUS_UNSEND);
		if (count == LIANDONG_SMS_STATUS_SUCCESS) {
			mHelper.put(LIANDONG_SMS_SEND_STATUS, LIANDONG_SMS_STATUS_UNSEND);
			progressDialog.dismiss();
			unregisterReceiver();
			onAfterHandler();
		} else if (count == LIANDONG_SMS_STATUS_FAIL) {
			showErrorDialog(UiUtils.findIdByResName(activity, "string",
					"appchina_pay_liandong_send_sms_fail"));
		} else {
			handler.sendEmptyMessageDelayed(3, 500);
		}
	}

	/**
	 * Takes a string resource id; the dialog cannot be cancelled, so the only way out is its
	 * button, handled by SendFailDialogListener.
	 */
	final void showErrorDialog(int string) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(UiUtils.findIdByResName(activity, "string",
				"appchina_pay_client_title"));
		builder.setMessage(string);
		builder.setCancelable(false);
		builder.setNegativeButton(UiUtils.findIdByResName(activity, "string",
				"appchina_pay_btn_sure"), new SendFailDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Android throws IllegalArgumentException when the same receiver is unregistered twice; each
	 * listener that ends the flow calls this once.
	 */
	final void unregisterReceiver() {
		LogUtil.e("unregister liandong");
		activity.unregisterReceiver(mReceiver01);
	}

	/**
	 * Resetting first discards a status left in preferences by an earlier run, which the first
	 * poll would otherwise read as this send's result.
	 */
	@Override
	public void handler() {
		resetSmsSharedData();
		firstSend();
	}

	/**
	 * Reached after a successful second send, or when the user reports having already replied.
	 */
	@Override
	public abstract void onAfterHandler();
}
