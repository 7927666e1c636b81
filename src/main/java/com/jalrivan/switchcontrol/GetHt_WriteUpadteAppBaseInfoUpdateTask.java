/*
 * Checks in the background whether a newer app version exists, and offers a download dialog if it
 * does. The constructor builds the progress dialog and the dialog builder. onPreExecute shows the
 * spinner only when pdshow is true. doInBackground checks the network, parses the update JSON and
 * sets the flags. onPostExecute reads those flags to show the update dialog or an "already latest"
 * toast.
 */
package com.jalrivan.switchcontrol;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.jalrivan.uplode.AppBaseInfo;
import com.jalrivan.uplode.DownLoadAllAppActivity;
import com.jalrivan.uplode.Ht_SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台获取应用的最新版本信息,并提示是否更新。
 */
class GetHt_WriteUpadteAppBaseInfoUpdateTask extends
		AsyncTask<Void, Void, Void> {
	ProgressDialog pd;
	/**
	 * Becomes false when the network is down, the JSON fails to parse, or an update is found. In
	 * each of those cases the "latest version" toast is suppressed.
	 */
	boolean isPd=true;
	boolean isUpdateDlg = false;//是否提示下载
	Context context;
	AlertDialog.Builder updateDlg;
	boolean pdshow=false;//是否在更新中显示进度条
	boolean VersionUpdate=false;
	
	public  GetHt_WriteUpadteAppBaseInfoUpdateTask(Context context,boolean pdshow){
		this.pdshow=pdshow;
		this.context=context;
		// Both dialogs are built here, so the context must be one that can show dialogs.
		pd=new ProgressDialog(context);
		updateDlg= new AlertDialog.Builder(context);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		if(pdshow){
			pd.dismiss();//关闭进度框
		}
		if(isUpdateDlg){
			updateDlg.create();//需要更新 提示更新的内容
			updateDlg.show();
		}
		// Example: with no network, isPd is false. With pdshow true, the spinner is only dismissed
		// and no toast appears.
		if(!VersionUpdate && isPd){//检查成功且不需要更新时提示已经是最新版
			if(pdshow){
			  Toast.makeText(context, "当前已经是最新版,无须更新.",  Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if(pdshow){
		  pd.setTitle("正在更新");
		  pd.setMessage("正在更新，请稍后...");
		  pd.setCancelable(true);
		  pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		  pd.show();
		}
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		if(Ht_SystemUtil.isNetworkAvailable(context)==false){//判断网络是否可用
			isPd=false;
		}else{
			
		//  从json串中解析出AppBaseInfo对象
		    AppBaseInfo launcher = new AppBaseInfo();
		    try {
				// Reads only the first object in the "ary" array of the fetched JSON string.
				JSONObject jsonobj = new JSONObject(Ht_SystemUtil.getLauncherUpdateJSONString().trim()).getJSONArray("ary").getJSONObject(0);
			 	launcher.setAppName(jsonobj.getString("appName"));
			 	launcher.setDownloadUrl(jsonobj.getString("downloadUrl"));
			 	launcher.setVersionCode(jsonobj.getInt("versionCode"));
			 	launcher.setVersionName(jsonobj.getString("versionName"));
			 	launcher.setAuthor(jsonobj.getString("detailDec"));
			} catch (JSONException e) {
				isPd=false;
				Log.e("shoujifeng", "无法解释更新JSON");
			}

		//  新程序的下载地址
			String downurl = launcher.getDownloadUrl();
		// 版本号升级 高版本的即为最新的版本号
			if(launcher.getVersionCode()>Ht_SystemUtil.getVersionCode(context)){
						// The dialog is only configured here; onPostExecute shows it on the UI
						// thread when isUpdateDlg is set.
						updateDlg.setTitle("发现新版?")
								.setMessage("发现新版本"+launcher.getVersionName()+"，是否下载？\n\r"+launcher.getAuthor())
								.setPositiveButton("下载",  new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,	int which) {
									//   下载此更新包
										downLauncher(context,downurl);
									}

								}).setNegativeButton("取消", null);
								isUpdateDlg = true;
								isPd=false;
								VersionUpdate=true;
			}else{
				VersionUpdate=false;
			}
		}
		return null;
	}

	void downLauncher(Context context,String url) {
		// Hands the context and download URL to DownLoadAllAppActivity through its constructor.
		new DownLoadAllAppActivity(context,url);
	}
}
