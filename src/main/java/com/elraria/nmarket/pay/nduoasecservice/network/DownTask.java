/*
 * Downloads a file from the given URL into a temp .apk file on the background thread and posts a
 * progress message after each chunk. On the main thread it then either opens the file with an
 * install-package view intent or shows a non-cancellable failure alert, whose button is handled by
 * DownFailClickListener. That handler calls the listener, so setBegssionListener must be called
 * before a failure can be reported.
 */
package com.elraria.nmarket.pay.nduoasecservice.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.elraria.nmarket.pay.nduoasecservice.StartTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownTask extends CommonTask 
{

	private String strPath = "http://mobile.calmeto.com/sdk/Android/YeepayClient.apk";
	private boolean isSucc = false;
	File myfile;
	private Handler mHandler;
	/**
	 * Used only as the denominator for the progress percentage. The real length is never read
	 * here, so the ratio can pass 100 and is capped by the handler.
	 */
	long size = 536072;             //预计下载文件的大小
	long downed = 0;                //已经下载的大小
	
	public DownTask(Context context,String url) 
	{
		super(context,"已下载 0%");
		this.strPath = url;
	    mHandler = new DownProgressHandler(this);
		
	}

	@Override
	protected Void doInBackground(Object... params)
	{
		// Bridges the raw AsyncTask signature to the typed overload below.
		return doInBackground((Void[]) params);
	}

	protected Void doInBackground(Void... params) 
	{
        InputStream is = null;
        try
        {
	        URL myurl = new URL(strPath);
            URLConnection urlConnection;

			urlConnection = myurl.openConnection();
            

            urlConnection.connect();
            is = urlConnection.getInputStream();
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            
            // Created only after the stream has opened, so myfile stays null when the connection
            // fails. The failure handler checks for that case.
            myfile = File.createTempFile("yeepay", ".apk");
            
            FileOutputStream os = new FileOutputStream(myfile);
            
            byte[] buf = new byte[128];
            int len = 0;
            while (true) 
            {
                len = is.read(buf);
                downed += len;
                if (len <= 0) {
                    break;
                }
                
            	os.write(buf, 0, len);
            	// One message per 128-byte chunk. The handler recomputes the percentage from
            	// downed each time.
            	mHandler.sendMessage(mHandler.obtainMessage(1));
            }
            os.close();
            isSucc = true;
        }
        catch (Exception ex)
        {
           // Any exception, including one in the middle of writing, ends the download here and
           // selects the failure alert in onPostExecute.
           isSucc = false;
        }
        finally
        {
        	try
			{
        		if(is!=null)
        		{
        			is.close();
        			is = null;
        		}
			}
			catch (IOException e)
			{
			}
        }
		return null;
	}

	 @Override
	 protected void onPostExecute(Void result)
	 {
		// Closes the progress dialog before either outcome is shown.
		super.onPostExecute(result);
		
		if(isSucc)
		{
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.fromFile(myfile), "application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	    	builder.setTitle(UiUtils.findIdByResName(mContext,"string", "appchina_pay_client_title"));
	    	builder.setMessage(UiUtils.findIdByResName(mContext,"string", "appchina_pay_download_fail"))
	    	       .setPositiveButton(UiUtils.findIdByResName(mContext,"string", "appchina_pay_btn_sure"), new DownFailClickListener(this))
	    	       .setCancelable(false)
	    	       .show();
		}
	}
	 
	 StartTask.OnBegSessionListener listener;
	public void setBegssionListener(StartTask.OnBegSessionListener listener) {
		this.listener = listener;
	}
}
