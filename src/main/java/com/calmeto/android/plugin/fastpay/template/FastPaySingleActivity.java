package com.calmeto.android.plugin.fastpay.template;

import android.app.Activity;

/**
 * 快捷支付的页面流程
 */
public class FastPaySingleActivity extends Activity {
}
