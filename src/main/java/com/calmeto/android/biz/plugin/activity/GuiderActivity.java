/*
 * Forwards its own intent, extras included, to the activity class named in the start activitiy
 * extra, and relays that activity's result unchanged.
 */
package com.calmeto.android.biz.plugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 快捷支付插件的入口：带着调用方的订单打开 "start activitiy" 指定的页面流程，把它的结果原样交回调用方
 */
public class GuiderActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs only on first creation; after a recreation the child is already running, and
		// starting it again would stack a second copy.
		if (savedInstanceState == null) {
			Class<?> start = (Class<?>) getIntent().getSerializableExtra("start activitiy");
			startActivityForResult(new Intent(getIntent()).setClass(this, start), 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked because this activity only ever starts one child.
		setResult(resultCode, data);
		finish();
	}
}
