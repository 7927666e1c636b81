/*
 * Handles the first dialog's confirm button: sends the first SMS to sendNum with productId as its
 * body, records the inbox size, and starts polling the send status.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.View.OnClickListener;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.SMSManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class FirstSendConfirmListener implements OnClickListener {

	private final YDialog dialog;
	
	private LianDongPayHandler payHandler;

	FirstSendConfirmListener(LianDongPayHandler payHandler,YDialog dialog) {
		this.payHandler = payHandler;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			// Shown here and kept up through inbox scanning and the second send; the listeners
			// that end the flow dismiss it.
			payHandler.progressDialog.show();
			Intent mIntent1 = new Intent(
					LianDongPayHandler.LIANDONG_SMS_SEND_ACTIOIN);
			Intent msgI = new Intent(
					LianDongPayHandler.LIANDONG_SMS_DELIVERED_ACTION);
			// Both PendingIntents use request code 0 but different actions; only the send action
			// has a receiver, registered by LianDongPayHandler's constructor.
			PendingIntent mPI = PendingIntent.getBroadcast(payHandler.activity
					.getApplicationContext(), 0, mIntent1, 0);
			PendingIntent msgPI = PendingIntent.getBroadcast(
					payHandler.activity.getApplicationContext(), 0, msgI, 0);

			LogUtil.e("productId: " + payHandler.productId);
			SMSManager.sendTextMessage(payHandler.sendNum, null,
					payHandler.productId, mPI, msgPI);

			LogUtil.e("1 send sms " + payHandler.sendNum);
			// The inbox is counted after sending to give the baseline searchSmsInbox compares
			// against, so only messages arriving later are read.
			ContentResolver cr = payHandler.activity.getContentResolver();
			Cursor cursor = cr.query(LianDongPayHandler.SMS_INBOX, null, null,
					null, null);
			payHandler.oldCount = cursor.getCount();
			cursor.close();
			LogUtil.e("old count: " + payHandler.oldCount);
			payHandler.getFirstSMSSendStatus();
		} catch (Exception e) {
			payHandler.showErrorDialog(UiUtils.findIdByResName(payHandler.activity, "string",
					"appchina_pay_liandong_send_sms_fail"));
		}
	}

}
