/*
 * Base for one page: a subclass builds its view from content, can use the attached activity, and
 * may take over the back key.
 */
package com.calmeto.android.common.activity.single;

import android.app.Activity;
import android.view.View;

/**
 * 一页的界面：按页面数据生成界面
 */
public abstract class RequestResult {
	protected Activity activity;

	public void attach(Activity activity) {
		this.activity = activity;
	}

	public abstract void setContent(Object content);

	public abstract View getView();

	/** 返回 false 表示已处理返回键 */
	public boolean handleBack() {
		// The default of true leaves back handling to the caller.
		return true;
	}
}
