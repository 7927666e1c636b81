/*
 * Downloads a new installer package in the background and then hands it to the system installer.
 * Creating the object starts the task at once. doInBackground fetches the whole file through
 * Ht_SystemUtil.request, stores it in the app's private files directory and returns the File.
 * onPostExecute either shows a failure toast or starts an install view for that file.
 */
package com.jalrivan.uplode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载新版本安装包，下载完成后交给系统安装程序
 */
public class DownLoadAllAppActivity {
	private Context context;

	public DownLoadAllAppActivity(Context context, String url) {
		this.context = context;
		// The download starts as a side effect of construction, so each new instance starts
		// another download.
		new DownloadTask().execute(url);
	}

	class DownloadTask extends AsyncTask<String, Void, File> {
		@Override
		protected File doInBackground(String... url) {
			// The stored file is named after the last path segment of the URL. For example,
			// ".../switchcontrol/app.apk" is saved as "app.apk", which overwrites any earlier file
			// of that name.
			String name = Uri.parse(url[0]).getLastPathSegment();
			try {
				byte[] apk = Ht_SystemUtil.request(url[0], null);
				// 安装程序要能读到这个文件
				FileOutputStream out = context.openFileOutput(name, Context.MODE_WORLD_READABLE);
				out.write(apk);
				out.close();
				return context.getFileStreamPath(name);
			} catch (IOException e) {
				// Null marks failure. onPostExecute checks for it and shows a toast instead of
				// starting the installer.
				return null;
			}
		}

		@Override
		protected void onPostExecute(File apk) {
			if (apk == null) {
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			// The context may be something other than an activity, and starting an activity from
			// such a context needs NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
