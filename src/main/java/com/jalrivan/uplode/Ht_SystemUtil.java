/*
 * Static helpers for network state, the app's own version code and a small HTTP client. request is
 * the shared transport: it sends a GET, or a POST when a body is given, fails on any response code
 * other than 200, and returns the whole response body as bytes. The update check and the
 * statistics upload both go through it.
 */
package com.jalrivan.uplode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络、版本信息工具类
 */
public class Ht_SystemUtil {
	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as not available, the same as a network that
		// is present but not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 从服务器取最新版本的JSON串，取不到时返回""
	 */
	public static String getLauncherUpdateJSONString() {
		try {
			// The system property "switchcontrol.update.url" overrides the built-in address. The
			// response bytes are read as UTF-8 text.
			return new String(request(System.getProperty("switchcontrol.update.url",
					"http://update.jalrivan.example/switchcontrol/update.json"), null), "UTF-8");
		} catch (IOException e) {
			// Any network or HTTP failure yields an empty string, so callers must treat "" as "no
			// update information".
			return "";
		}
	}

	/**
	 * 本程序的版本号
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 is returned when the package lookup fails, which is lower than any real version
			// code.
			return 0;
		}
	}

	/**
	 * body为null时GET，否则POST body；返回应答内容，应答码不是200时抛出IOException
	 */
	static byte[] request(String url, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and reading each have their own 20-second limit, so a slow request can take
		// up to about 40 seconds before failing.
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		try {
			// A null body means a GET with no output stream. A non-null body, even an empty one,
			// switches to POST.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "text/json");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// getResponseCode sends the request, so both the GET and the POST are actually sent
			// here. Any status other than 200, including other 2xx codes, is thrown as an
			// IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The whole response is kept in memory, so large downloads such as installer packages
			// are held entirely in the byte array.
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			in.close();
			return data.toByteArray();
		} finally {
			// The connection is disconnected on success and on every exception path.
			conn.disconnect();
		}
	}
}
