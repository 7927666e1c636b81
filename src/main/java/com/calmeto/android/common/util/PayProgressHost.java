/*
 * Runs one request off the main thread through AsyncTask. onPreExecute shows the dialog and
 * doInBackground delegates to runRequest. onPostExecute then hides the dialog and calls onFinished
 * on the UI thread. As an AsyncTask, each instance can be executed only once.
 */
package com.calmeto.android.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

/**
 * 一次后台请求：请求期间显示对话框，runRequest 在后台执行，onFinished 在界面线程把结果交给 listener。
 * 它也是 SingleActivity 里一页的数据：content 为页面内容，view 为显示它的界面。
 */
public abstract class PayProgressHost extends AsyncTask<Object, Object, Object> {
	public interface ResponseListener {
		void onResponse(Object response);
	}

	public ResponseListener listener;
	public Object content;
	public View view;
	protected int failedStep;
	protected final Activity activity;
	private final AlertDialog dialog;

	/**
	 * A null dialog is allowed and means no progress is shown, as with the status lookup on the
	 * pay page.
	 */
	protected PayProgressHost(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return runRequest(objects);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		onFinished(result);
	}

	protected abstract Object runRequest(Object... objects);

	/**
	 * Its String return value is not used by onPostExecute.
	 */
	protected abstract String onFinished(Object object);
}
