package com.calmeto.android.biz.plugin.activity;

import android.app.Activity;

/**
 * 快捷支付插件的入口界面
 */
public class GuiderActivity extends Activity {
}
