/*
 * Runs toggle requests on the IntentService worker thread, one device setting per intent action.
 * Wi-Fi, Bluetooth, GPS, auto-rotation, airplane mode and ringer mode are flipped in place, while
 * the flashlight and more-controls actions only open an activity. Orientation, airplane mode,
 * ringer and GPS changes are followed by a broadcast that SwitchControl.onReceive turns into a new
 * icon; Wi-Fi and Bluetooth leave that to the system's own state-change broadcasts.
 */
package com.jalrivan.switchcontrol;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 使用service进行各项开关的切换，切换后发出相应的状态广播
 * 
 */
public class SettingsService extends IntentService
{
	static Camera camera;
	
	public SettingsService(String name){
		super(name);
	}
	
	/**
	 * Android creates services through a public no-argument constructor; the empty string only
	 * names the worker thread.
	 */
	public SettingsService(){
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		String action = intent.getAction();
		
		if(action.equals(Configuration.SETWIFIACTION)){
			setWifi();
		}else if(action.equals(Configuration.SETBLUETOOTHACTION)){
			setBluetooth();
		}else if(action.equals(Configuration.SETGPSACTION)){
			setGps();
		}else if(action.equals(Configuration.SETORIENTATIONACTION)){
			setOrientation();
		}else if(action.equals(Configuration.SETMODEACTION)){
			setMode();
		}else if(action.equals(Configuration.SETAUDIOACTION)){
			setAudio();
		}else if(action.equals(Configuration.SETFLASHLIGHT)){
			setFlashLight();
		}else if(action.equals(Configuration.MOREACTION)){
			System.out.println("-------sadads");
			Intent more_Intent=new Intent(this,MoreControlActivity.class);
			// An activity started from a service context needs FLAG_ACTIVITY_NEW_TASK, since there
			// is no calling task to join.
			more_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(more_Intent);
		}
		
	}

	
	
	private void setWifi()
	{
		// 得到 WifiManager
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int state = wifiManager.getWifiState();
		// Only the settled states toggle; a tap while Wi-Fi is enabling, disabling or in an
		// unknown state does nothing.
		if (state == WifiManager.WIFI_STATE_ENABLED)
		{
			wifiManager.setWifiEnabled(false);
		}
		else if (state == WifiManager.WIFI_STATE_DISABLED)
		{
			wifiManager.setWifiEnabled(true);
		}
	}

	private void setBluetooth()
	{
		// 得到蓝牙适配器
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// A null adapter means the device has no Bluetooth, so the tap is dropped and no icon
		// changes.
		if (bluetoothAdapter == null)
		{
			// 设备没有蓝牙
			return;
		}
		// enable() and disable() return before the radio changes; the widget redraws when
		// ACTION_STATE_CHANGED arrives.
		if (bluetoothAdapter.isEnabled())
		{
			bluetoothAdapter.disable();
		}
		else
		{
			bluetoothAdapter.enable();
		}
	}

	private void setGps()
	{
		Intent intent = new Intent();
		// GPS is not written directly: the broadcast goes to the system Settings app's widget
		// provider component, addressed by category and data URI.
		intent.setClassName("com.android.settings",
				"com.android.settings.widget.SettingsAppWidgetProvider");
		intent.addCategory("android.intent.category.ALTERNATIVE");
		intent.setData(Uri.parse("3"));
		sendBroadcast(intent);
		//发出更新全局widget广播
		Intent intent3 = new Intent(Configuration.UPDATEGPSBROADCAST);
		sendBroadcast(intent3);
	}

	private void setOrientation()
	{
		ContentResolver resolver=this.getContentResolver();
		int orientation=Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION,1);
		// isOrientation is the new value, true when rotation is off now, and an unset setting
		// counts as on. Example: stored 0 gives true, writes 1 and broadcasts state=true.
		boolean isOrientation=orientation==0;
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, isOrientation?1:0);
		Intent intent2=new Intent(Configuration.UPDATEORIENTATIONBROADCAST);
		intent2.putExtra("state", isOrientation);
		sendBroadcast(intent2);
	}

	private void setMode()
	{
		ContentResolver resolver=this.getContentResolver();
		int aeroplane=Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON,0);
		// Same inversion as setOrientation, but an unset value counts as off. Stored 0 gives
		// isAeroplane true, writes 1 and sends ACTION_AIRPLANE_MODE_CHANGED with state=true, which
		// SwitchControl reads.
		boolean isAeroplane=aeroplane==0;
		Settings.System.putInt(resolver, Settings.System.AIRPLANE_MODE_ON, isAeroplane?1:0);
		Intent intent2=new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent2.putExtra("state", isAeroplane);
		sendBroadcast(intent2);
	}

	private void setAudio()
	{
		AudioManager audioManager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		int ringerMode=audioManager.getRingerMode();
		// Cycles normal to silent to vibrate to normal; any other mode is left as it is.
		switch(ringerMode)
		{
		case AudioManager.RINGER_MODE_NORMAL:
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			break;
		case AudioManager.RINGER_MODE_SILENT:
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			break;
		}
		// Carries no extra, because the widget queries the ringer mode itself through
		// Tool.updateAudio.
		Intent intent3=new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION);
		sendBroadcast(intent3);
	}

	//start a new activity that can turn on or off flash light
	private void setFlashLight()
	{
		Intent intent = new Intent(this,LightActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		startActivity(intent);
	}
	
	

}
