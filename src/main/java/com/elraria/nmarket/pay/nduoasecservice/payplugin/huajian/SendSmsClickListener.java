/*
 * Handles the confirm button of the SMS dialog. It closes the dialog, shows the progress
 * indicator, sends the payment SMS with sent and delivered PendingIntents, and starts polling for
 * the send status. Any exception during sending shows the send-failure dialog instead.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.YDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.SMSManager;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

final class SendSmsClickListener implements
		android.view.View.OnClickListener {
	private final YDialog dialog;
	private HuaJianPayHandler handler;

	SendSmsClickListener(HuaJianPayHandler handler,YDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			handler.progressDialog.show();
		
			Intent mServiceIntent01 = new Intent(HuaJianPayHandler.HUAJIAN_SMS_SEND_ACTIOIN);
			// The sent intent is limited to this app's package and carries the handler's token,
			// which HuaJianSendReceiver checks before recording a status.
			mServiceIntent01.setPackage(handler.activity.getPackageName());
			mServiceIntent01.putExtra(HuaJianPayHandler.HUAJIAN_SMS_TOKEN, handler.smsToken);
			Intent mServiceIntent02 = new Intent(HuaJianPayHandler.HUAJIAN_SMS_DELIVERED_ACTION);
			// FLAG_UPDATE_CURRENT replaces the extras of an earlier pending intent with the same
			// action and request code 0, so the current token is delivered.
			PendingIntent mPI = PendingIntent.getBroadcast(
					handler.activity.getApplicationContext(), 0, mServiceIntent01,
					PendingIntent.FLAG_UPDATE_CURRENT);
			PendingIntent mDPI = PendingIntent.getBroadcast(
					handler.activity.getApplicationContext(), 0, mServiceIntent02,
					0);
			LogUtil.e("productId: " + handler.smsContent);
			SMSManager.sendTextMessage(handler.huaJianConfig.sendNum, null, 
					handler.smsContent, mPI, mDPI);
			LogUtil.e("1 send sms " + handler.huaJianConfig.sendNum);
			handler.getFirstSMSSendStatus();
		} catch (Exception e) {
			handler.showErrorDialog(UiUtils.findIdByResName(handler.activity, "string", "appchina_pay_liandong_send_sms_fail"));
		}
	}

}
