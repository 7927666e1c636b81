/*
 * AsyncTask base that shows a non-cancellable progress dialog with the given text in onPreExecute
 * and closes it after the background work. The background step does nothing here, and subclasses
 * such as DownTask replace it.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class CommonTask  extends AsyncTask{

    protected Context mContext;
    private String mInit;
    protected ProgressDialog mDialog;
    
	public CommonTask(Context context,String initText) {
		mContext = context;
		mInit = initText;

	}

	@Override
	protected Void doInBackground(Object... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Routes the raw-typed callback to the Void overload, so subclasses can override the typed
		// version.
		onPostExecute((Void) result);
	}

	protected void onPostExecute(Void result) {
		mDialog.dismiss();
	}

	protected void onPreExecute() 
	{
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mInit);
		mDialog.setCancelable(false);
		mDialog.show();
	}

}
