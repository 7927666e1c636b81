/*
 * Maps each switch's state to the drawable shown on its widget button. For on states, and for any
 * known ringer mode, it also writes a tagged entry through MySqlDb, opening and closing the
 * database around each write. Wi-Fi and Bluetooth states other than fully on or off get a middle
 * icon, and GPS state is read from the allowed location providers.
 */
package com.jalrivan.switchcontrol;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.jalrivan.db.MySqlDb;

public class Tool
{
	/**
	 * Opened and closed around each single write, so no connection stays open between calls.
	 */
	private MySqlDb mysql;

	public Tool(Context context)
	{
		mysql = new MySqlDb(context);
	}

	/**
	 * 根据传入参数得到相应WIFI样式
	 */
	int updateWifi(int state)
	{
		int _temp = 0;
		switch (state)
		{
		// Only the enabled state writes an entry; disabled and every transitional state return an
		// icon without touching the database.
		case WifiManager.WIFI_STATE_ENABLED:// WIFI已开启
			_temp = R.drawable.on_wifi_button;

			mysql.openSql();
			mysql.addContent("a1");
			mysql.closeSql();
			break;
		case WifiManager.WIFI_STATE_DISABLED:// 未开启
			_temp = R.drawable.off_wifi_button;
			break;
		default:
			_temp = R.drawable.middle_wifi_button;
		}
		return _temp;
	}

	/**
	 * 根据传入参数得到相应BLUETOOTH样式
	 */
	int updateBluetooth(int state)
	{
		int _temp = 0;
		switch (state)
		{
		case BluetoothAdapter.STATE_ON:
			_temp = R.drawable.on_bluetooth_button;

			mysql.openSql();
			mysql.addContent("a2");
			mysql.closeSql();
			break;
		case BluetoothAdapter.STATE_OFF:
			_temp = R.drawable.off_bluetooth_button;
			break;
		default:
			_temp = R.drawable.middle_bluetooth_button;
		}
		return _temp;
	}

	/**
	 * 根据传入参数得到相应GPS样式
	 */
	static final int updateGPS(ContentResolver resolver)
	{
		int _temp = 0;
		// The setting is a comma-separated provider list, so "gps,network" shows on, while null or
		// a list without gps shows off.
		String str = Settings.Secure.getString(resolver,
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		System.out.println("--------str--" + str);
		if (str != null && str.contains("gps"))
		{
			_temp = R.drawable.on_gps_button;
		}
		else
		{
			_temp = R.drawable.off_gps_button;
		}
		return _temp;
	}

	static final String isGps(ContentResolver resolver)
	{
		// Returns the raw provider list, which may be null.
		return Settings.Secure.getString(resolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	}

	/**
	 * 根据传入参数得到相应ORIENTATION样式
	 */
	int updateOrientation(boolean state)
	{
		int _temp = 0;
		// state is true when auto-rotation is on; only then is "a4" written.
		if (state)
		{
			_temp = R.drawable.on_orientation;

			mysql.openSql();
			mysql.addContent("a4");
			mysql.closeSql();
		}
		else
		{
			_temp = R.drawable.off_orientation;
		}
		return _temp;
	}

	/**
	 * 根据传入参数得到相应MODE样式
	 */
	int updateMode(boolean state)
	{
		int _temp = 0;
		if (state)
		{
			_temp = R.drawable.on_mode_button;

			mysql.openSql();
			mysql.addContent("a5");
			mysql.closeSql();
		}
		else
		{
			_temp = R.drawable.off_mode_button;
		}
		return _temp;
	}

	/**
	 * 根据当前铃声模式得到相应AUDIO样式
	 */
	int updateAudio(Context context)
	{
		// 先得到系统音频管理对象
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The normal icon stays as the fallback for an unrecognised ringer mode, which also writes
		// no entry.
		int _temp = R.drawable.normal_audio;
		int ringerMode = audioManager.getRingerMode();
		switch (ringerMode)
		{
		case AudioManager.RINGER_MODE_SILENT:
			_temp = R.drawable.silent_audio;

			// All three known ringer modes write the same "a6" entry, so every audio refresh is
			// recorded.
			mysql.openSql();
			mysql.addContent("a6");
			mysql.closeSql();
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			_temp = R.drawable.vibrate_audio;

			mysql.openSql();
			mysql.addContent("a6");
			mysql.closeSql();
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			_temp = R.drawable.normal_audio;

			mysql.openSql();
			mysql.addContent("a6");
			mysql.closeSql();
			break;
		}
		return _temp;
	}
}
