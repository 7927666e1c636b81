/*
 * Runs Upload.UploadData on a background thread when a network is available, and otherwise marks
 * the task cancelled.
 */
package com.jalrivan.switchcontrol;

import android.content.Context;
import android.os.AsyncTask;

import com.jalrivan.uplode.Ht_SystemUtil;
import com.jalrivan.uplode.Upload;

/**
 * start Upload back ground
 * 
 */
public class NetWorkTask extends AsyncTask<Void, Void, Void>{
	
	private Context        context;
	
	
	public NetWorkTask(Context context) {
		this.context = context; 
	}
	
    @Override
    protected Void doInBackground(Void... params) {
      
			if(Ht_SystemUtil.isNetworkAvailable(context)){
		    	Upload.UploadData(context);
			}else {
				// cancel(true) makes AsyncTask call onCancelled instead of onPostExecute after
				// this method returns.
				this.cancel(true);
			  }
        return null;
    }
}
