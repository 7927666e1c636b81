package com.unionpay.upomp.bypay.activity;

import android.app.Activity;

/**
 * 银联插件的入口界面
 */
public class SplashActivity extends Activity {
}
