package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;

import com.elraria.nmarket.pay.nduoasecservice.utils.LogUtil;

class BaseHelper {
	static void showDialog(Activity context, String title, String message, int icon) {
		new AlertDialog.Builder(context).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	static void log(String tag, String info) {
		LogUtil.e(tag + ": " + info);
	}
}
