/*
 * Gathers device and network details from Android system services and kernel files, turns dates
 * and collections into strings, and stores small text files either in a hidden folder on external
 * storage or in app-private storage. readFile and writeFile choose the location by whether
 * external storage is mounted at the moment of the call, so a value is read back from where it was
 * written only if that state has not changed. The flag helpers use fixed file names, one for each
 * location. getTerminalId builds its result from getImei, getAndroidId and getMacAddress.
 */
package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ToolUtils {

	/**
	 * Deletes the file that writeFileFromCache wrote under this name in app-private storage.
	 */
	public static void cleanFileFromCache(String filename, Context context) {
		// The name is resolved under the same files directory that openFileOutput writes to. A
		// missing file is left alone, and the result of delete is not checked.
		File file = context.getFileStreamPath(filename);
		if (file.exists()) {
			file.delete();
		}
	}

	public static void cleanFlagFromCache(Context context) {
		// The cache flag is a private file named .NduoFile, which is also the name of the folder
		// used on external storage.
		File file = context.getFileStreamPath(".NduoFile");
		if (file == null) {
			return;
		} else if (file.exists()) {
			file.delete();
		}
	}

	public static void cleanFlagFromSDCard() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();

			// The external flag is at .NduoFile/.userflag under the storage root, the path
			// writeFlagFromSDCard uses. If storage is not mounted, nothing is deleted.
			File file = new File(sdDir.getAbsolutePath() + File.separator
					+ ".NduoFile" + File.separator + ".userflag");
			if (file.exists()) {
				file.delete();
			}

		}
	}

	public static String formatDate(String date) {

		// Expects a 14-character stamp and joins characters 0-3, 4-5 and 6-7 with dashes. Null,
		// empty or any other length is returned unchanged.
		if (date != null && !"".equals(date) && date.length() == 14) {
			StringBuffer sb = new StringBuffer();
			sb.append(date.substring(0, 4)).append("-")
					.append(date.substring(4, 6)).append("-")
					.append(date.substring(6, 8));
			return sb.toString();
		}
		return date;
	}

	public static String formatTime(String time) {
		// Joins characters 8-9, 10-11 and 12-13 of the same 14-character layout with colons. Other
		// input is returned unchanged.
		if (time != null && !"".equals(time) && time.length() == 14) {
			StringBuffer sb = new StringBuffer();
			sb.append(time.substring(8, 10)).append(":")
					.append(time.substring(10, 12)).append(":")
					.append(time.substring(12, 14));
			return sb.toString();
		}
		return time;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.System.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null becomes an empty string, so getTerminalId appends nothing here instead of the text
		// "null".
		if (androidId == null) {
			androidId = "";
		}
		return androidId;
	}

	public static String getAppVersionName(Activity activity) {
		// 获取packagemanager的实例
		PackageManager packageManager = activity.getPackageManager();
		PackageInfo packInfo;
		// Stays null if the package lookup fails, so callers can receive null.
		String versionName = null;
		try {
			packInfo = packageManager.getPackageInfo(activity.getPackageName(),
					0);
			versionName = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e.toString());
		}

		return versionName;
	}

	public static String getCPUSize() {
		FileReader fr = null;
		String toRet = "N/A";
		try {
			fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");

			BufferedReader reader = new BufferedReader(fr);
			String line = reader.readLine();
			reader.close();
			// Only the first line is used; this cpufreq file gives the frequency in kilohertz.
			toRet = line.trim();
		} catch (FileNotFoundException fe) {
		} catch (IOException ie) {
		}
		// An unreadable frequency stays "N/A".
		if ("N/A".equals(toRet)) {
			return toRet;
		}
		long v = Long.parseLong(toRet);
		// Converts kilohertz to gigahertz. For example, 1800000 gives 1.8, which is formatted as
		// "1.8 GHz".
		float fl = (float) v / 1000000;
		return String.format("%2.1f GHz", fl);
	}

	public static int getDipByPixel(int size, Context context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Multiplies by the display density and truncates. For example, 10 at density 1.5 gives
		// 15, and 3 at 1.5 gives 4 (4.5 truncated).
		return (int) (size * scale);
	}

	public static String getImei(Context context) {
		// 手机的唯一标识
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();
		if (deviceId == null) {
			deviceId = "";
		}
		return deviceId;
	}

	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Unlike getImei, a null subscriber id is returned as null. isMobile, isTelecom and
		// isUnicom treat null as false.
		String deviceId = tm.getSubscriberId();
		return deviceId;
	}

	public static String getMacAddress(Context context) {
		// 获取wifimanager
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// A missing WifiManager and missing connection info both end in an empty string rather
		// than null.
		WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager
				.getConnectionInfo();
		String macAddress = null;
		// 获取mac地址
		macAddress = (wifiInfo == null) ? null : wifiInfo.getMacAddress();
		if (macAddress == null) {
			macAddress = "";
		}
		return macAddress;
	}

	public static String getNetwork(Context context) {
		String netWorkType = null;
		ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mConnectivity.getActiveNetworkInfo();
		// Returns null when there is no active or available network, and also for an unknown
		// mobile type.
		if (info != null && info.isAvailable()) {

			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				netWorkType = "wifi";
			} else {
				// Only GPRS and EDGE map to "2g". Every other known mobile type is reported as
				// "3g".
				switch (((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					// unknown mobile type stays null
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_EDGE:
					netWorkType = "2g";
					break;
				default:
					netWorkType = "3g";
					break;
				}
			}
		}
		return netWorkType;

	}

	public static String getOsVersion() {
		return "Android " + android.os.Build.VERSION.RELEASE;

	}

	public static String getPhoneModel() {
		String manufacturer = android.os.Build.MANUFACTURER;

		// The manufacturer is prefixed only when it is non-empty; otherwise the result is the bare
		// model string.
		if (!TextUtils.isEmpty(manufacturer)) {
			return manufacturer + " " + android.os.Build.MODEL;
		}

		return android.os.Build.MODEL;
	}

	/* 获取用户手机号 */
	public static String getPhoneNum(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Returned exactly as the platform gives it, so it may be null or empty.
		String phoneNum = tm.getLine1Number();
		return phoneNum;
	}

	public static int getRAM(Context context) {
		long mTotal = 0L;
		String path = "/proc/meminfo";
		String content = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path), 8192);
			String line;
			// Only the first line of /proc/meminfo is read; its second whitespace-separated field
			// is the total memory in kilobytes.
			if ((line = br.readLine()) != null) {
				content = line;
			}
			String[] array = content.split("\\s+");
			mTotal = Integer.parseInt(array[1]) * 1024L;
			br.close();
		} catch (IOException e) {
		}
		// Bytes divided by 1024 twice gives whole megabytes. For example, 3000000 kB becomes
		// 3072000000 bytes, which gives 2929. If the read fails, mTotal stays 0 and 0 is returned.
		return (int) (mTotal / 1024 / 1024);
	}

	public static int getROM(Context context) {
		File root = Environment.getDataDirectory();
		StatFs sf = new StatFs(root.getPath());
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		// Total size of the data partition in megabytes. For example, 1000000 blocks of 4096 bytes
		// give 3906.
		return (int) (blockCount * blockSize / 1024 / 1024);

	}

	public static String getResolution(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		int x = display.getWidth();
		int y = display.getHeight();
		// Formats the default display's size as width*height, for example "1080*1920".
		return x + "*" + y;
	}

	public static String getTerminalId(Context context) {

		StringBuffer sb = new StringBuffer();
		String deviceId;
		// Appended in the order IMEI, Android ID, MAC, then passed to DesProxy.md5Digest. Each
		// helper returns an empty string instead of null, so missing values shorten the input
		// without changing the order.
		sb.append(getImei(context));
		sb.append(getAndroidId(context));
		sb.append(getMacAddress(context));
		String ddd=sb.toString();
		deviceId = DesProxy.md5Digest(ddd);
		return deviceId;
	}

	public static void showDialog(Activity activity) {
	}

	public static boolean hasSDcard() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// An absent SIM gives false and a ready SIM gives true. For the locked, PIN, PUK and
		// unknown states, the answer is true if a subscriber id can be read. Any other state gives
		// false.
		int simState = tm.getSimState();
		switch (simState) {
		case TelephonyManager.SIM_STATE_ABSENT:
			return false;
		case TelephonyManager.SIM_STATE_READY:
			return true;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			if (tm.getSubscriberId() != null) {
				return true;
			}
			return false;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			if (tm.getSubscriberId() != null) {
				return true;
			}
			return false;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			if (tm.getSubscriberId() != null) {
				return true;
			}
			return false;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			if (tm.getSubscriberId() != null) {
				return true;
			}
			return false;
		}

		return false;
	}

	public static String hashListToString(ArrayList list) {
		StringBuffer sb = new StringBuffer();
		// A null or empty list gives an empty string, not "[]".
		if (list == null || list.size() == 0) {
			return "";
		}
		sb.append("[");
		for (Object element : list) {
			// Each element is followed by "~", including the last. For example, elements a and b
			// give "[a~b~]".
			sb.append(element.toString() + "~");
		}
		sb.append("]");
		return sb.toString();
	}

	public static String hashMapToString(HashMap map) {
		StringBuffer sb = new StringBuffer();
		if (map == null || map.size() == 0) {
			return "";
		}

		sb.append("[");

		for (Object key : map.keySet()) {

			// Each pair is written as key:value with no separator between pairs, in the map's
			// iteration order. For example, a=1 and b=2 can come out as "[a:1b:2]".
			sb.append(key);
			sb.append(":");
			sb.append(map.get(key).toString());
		}
		sb.append("]");
		return sb.toString();
	}

	public static boolean isMobile(String imsi) {
		if (TextUtils.isEmpty(imsi)) {
			return false;
		}

		// True only when the IMSI begins with one of these three prefixes; the rest of the value
		// is not checked.
		if (imsi.startsWith("46000") || imsi.startsWith("46002")
				|| imsi.startsWith("46007")) {
			return true;
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns true only when there is an active network and it reports itself available.
		if (info == null) {
			return false;
		} else if (!info.isAvailable()) {
			return false;
		}
		return true;
	}

	public static boolean isTelecom(String imsi) {
		if (TextUtils.isEmpty(imsi)) {
			return false;
		}
		// True only for this single prefix.
		if (imsi.startsWith("46003")) {
			return true;
		}
		return false;
	}

	public static boolean isUnicom(String imsi) {
		if (TextUtils.isEmpty(imsi)) {
			return false;
		}
		// True only for this single prefix.
		if (imsi.startsWith("46001")) {
			return true;
		}
		return false;
	}


	public static String readFile(Context context, String filename) {
		// The mounted state is checked at each call, so the same name may point to different files
		// at different times.
		if (hasSDcard())
			return readFileFromSDCard(filename);
		else
			return readFileFromCache(context, filename);
	}

	public static String readFileFromCache(Context context, String filename) {
		try {
			FileInputStream is = context.openFileInput(filename);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int n;
			// Reads in 1024-byte chunks until end of stream and decodes with the platform default
			// charset. Any exception, including a missing file, gives null.
			while ((n = is.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			is.close();
			bos.close();
			return bos.toString();
		} catch (Exception e) {
		}
		return null;
	}

	public static String readFileFromSDCard(String filename) {
		String record = "";
		String temp = "";

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		try {
			if (sdCardExist) {
				File sdDir = Environment.getExternalStorageDirectory();
				File file = new File(sdDir.getAbsolutePath() + File.separator
						+ ".NduoFile" + File.separator + filename);
				// A missing file gives null, and so does unmounted storage.
				if (file.exists() == false) {
					return null;
				}
				FileInputStream fIn = new FileInputStream(file);
				InputStreamReader isr = new InputStreamReader(fIn);
				BufferedReader buffreader = new BufferedReader(isr);

				while ((temp = buffreader.readLine()) != null) {
					// Line breaks are dropped and blank lines are skipped, so multi-line text does
					// not read back exactly as it was written.
					if (temp.trim().length() > 0) {
						record += temp;
					}
				}

				fIn.close();
				return record;
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static String readFlagFromCache(Context context) {
		return readFileFromCache(context, ".NduoFile");
	}

	public static String readFlagFromSDCard() {
		return readFileFromSDCard(".userflag");
	}

	public static void writeFile(Context context, String content,String filename) {
		if (hasSDcard()) {
			writeFileFromSDCard(content,filename);
		} else
			writeFileFromCache(content,filename, context);
	}

	public static void writeFileFromCache(String content, String filename,
			Context context) {
		try {
			FileOutputStream os = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			// getBytes uses the default charset, matching the decoding in readFileFromCache.
			// MODE_PRIVATE replaces any earlier content.
			os.write(content.getBytes());
			os.close();
		} catch (Exception e) {
			LogUtil.e("write cache error");
		}

	}

	public static void writeFileFromSDCard(String content, String filename) {

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		try {
			if (sdCardExist) {
				File sdDir = Environment.getExternalStorageDirectory();
				File dir = new File(sdDir.getAbsolutePath() + File.separator
						+ ".NduoFile");

				File file = new File(sdDir.getAbsolutePath() + File.separator
						+ ".NduoFile" + File.separator + filename);
				// The hidden folder is created before the file so that the file path exists.
				// Failures, including unmounted storage, are ignored without notice.
				if (dir.exists() == false) {
					dir.mkdir();
					file.createNewFile();
				} else {
					if (file.exists() == false) {
						file.createNewFile();
					}
				}
				// Opened without append, so earlier content is overwritten.
				FileOutputStream fos = new FileOutputStream(file);

				byte[] buf = content.getBytes();
				fos.write(buf);

				fos.close();
			}
		} catch (Exception e) {
		}
	}

	public static void writeFlagFromCache(String content, Context context) {
		// The cache flag is named .NduoFile, not .userflag as on external storage, so it has to be
		// read with readFlagFromCache.
		writeFileFromCache(content, ".NduoFile", context);
	}

	public static void writeFlagFromSDCard(String content) {
		writeFileFromSDCard(content, ".userflag");
	}

}
