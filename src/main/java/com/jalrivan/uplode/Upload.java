/*
 * Sends usage statistics to the server and clears them on success. It opens the local database,
 * builds one JSON object holding the package name, the app's version code and the count for each
 * listed column, and POSTs it as UTF-8 through Ht_SystemUtil.request. The counts are deleted only
 * when that request returns normally. The database is always closed in finally.
 */
package com.jalrivan.uplode;

import android.content.Context;

import com.jalrivan.db.MySqlDb;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 上传使用统计：把count表的记录发给服务器，发送成功后计数归零
 */
public class Upload {
	/**
	 * These column names are used both as the keys passed to getCount and as the JSON field names
	 * in the report.
	 */
	private static final String[] COLUMNS = { "instNum", "isFirst", "UseNum", "Content" };

	public static void UploadData(Context context) {
		MySqlDb mysql = new MySqlDb(context);
		mysql.openSql();
		try {
			JSONObject report = new JSONObject();
			report.put("package", context.getPackageName());
			report.put("versionCode", Ht_SystemUtil.getVersionCode(context));
			for (String column : COLUMNS) {
				report.put(column, mysql.getCount(column));
			}
			Ht_SystemUtil.request(System.getProperty("switchcontrol.upload.url",
					"http://update.jalrivan.example/switchcontrol/upload"), report.toString().getBytes("UTF-8"));
			// This runs only when the request did not throw, so a failed upload leaves the counts
			// in place to be sent next time.
			mysql.deleteAllCount();
		} catch (IOException e) {
			// 发送失败，计数保留到下次
		} catch (JSONException e) {
		} finally {
			// The database is closed whatever happened, including after a JSONException, which is
			// otherwise ignored.
			mysql.closeSql();
		}
	}
}
