/*
 * Runs a home-screen widget that shows the toggle buttons chosen in SharedPreferences, draws each
 * one's current state, and keeps the icons in step with state broadcasts. One static RemoteViews
 * is built lazily. getVisibleItem first fills the static tMap (slot to switch type). init then
 * binds each slot to a click PendingIntent, mostly a SettingsService action, and stores the slot's
 * view id in the matching static ID field. onReceive uses those IDs to pick the icon a broadcast
 * changes, then pushes the whole view. onUpdate also counts uses in MySqlDb and starts a
 * NetWorkTask.
 */
package com.jalrivan.switchcontrol;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.jalrivan.db.MySqlDb;

import java.util.Map;
import java.util.TreeMap;

/**
 * 控件，可以控制Wifi、蓝牙、GPS、屏幕方向、飞行模式、声音状态、手电筒这几个功能的开关
 * 
 */
public class SwitchControl extends AppWidgetProvider
{
	/**
	 * Each holds the button view id showing that switch, or -1 when the switch is hidden;
	 * onReceive skips broadcasts for -1 switches.
	 */
	static int wifiID = -1;
	static int bluetoothID = -1;
	static int gpsID = -1;
	static int orientationID = -1;
	static int modeID = -1;
	static int audioID = -1;
	static int settingsID = -1;
	static int flashlightID=-1;
	
	/**
	 * Key is the slot position starting at 0, value is the switch type constant from
	 * Configuration; init walks it in key order.
	 */
	static TreeMap<Integer,Integer> tMap;
	/**
	 * Static so the built layout and its click bindings persist across receiver calls while the
	 * process lives; null until first built.
	 */
	private static RemoteViews view=null;

	@Override
	public void onDeleted(Context context, int[] appWidgetIds)
	{
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context)
	{
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(Context context)
	{
		super.onEnabled(context);
	}

	/*
	 * 接收到广播
	 */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String action = intent.getAction();
		
		AppWidgetManager awm=AppWidgetManager.getInstance(context);
		// getVisibleItem must run before init, because init reads the tMap it fills.
		if(view==null){
			view = new RemoteViews(context.getPackageName(),R.layout.appwidgetlayout);
			getVisibleItem(context, view);
			init(context, view);
			//跳转到更多控制界面
			Intent more_Intent=new Intent(context,MoreControlActivity.class);
			// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code and
			// intent, so the more button gets a fresh one.
			PendingIntent more_PendingIntent=PendingIntent.getActivity(context, 0, more_Intent, PendingIntent.FLAG_CANCEL_CURRENT);
			view.setOnClickPendingIntent(R.id.more_Button, more_PendingIntent);
		}
		
		ContentResolver resolver = context.getContentResolver();
		Tool tool = new Tool(context);

		if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION) && wifiID != -1)
		{
			// A missing extra becomes 0, which matches neither ENABLED nor DISABLED, so
			// Tool.updateWifi returns the middle icon.
			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			view.setImageViewResource(wifiID, tool.updateWifi(state));
		}
		else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED) && bluetoothID != -1)
		{
			// As with Wi-Fi, a missing extra gives 0, which is neither STATE_ON nor STATE_OFF and
			// shows the middle icon.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			view.setImageViewResource(bluetoothID, tool.updateBluetooth(state));
		
		}
		else if (action.equals(Configuration.UPDATEGPSBROADCAST) && gpsID != -1)
		{
			// Writes the "a3" entry on every GPS update broadcast, whatever the resulting state,
			// before re-reading the provider list.
			MySqlDb mysql = new MySqlDb(context);
			mysql.openSql();
			mysql.addContent("a3");
			mysql.closeSql();
			System.out.println("----if open gps ");
			view.setImageViewResource(gpsID, Tool.updateGPS(resolver));
		}
		else if (action.equals(Configuration.UPDATEORIENTATIONBROADCAST) && orientationID != -1)
		{
			// The extra is the new value set by SettingsService.setOrientation; if it is missing
			// the off icon is shown.
			boolean state=intent.getBooleanExtra("state", false);
			System.out.println(state);
			view.setImageViewResource(orientationID, tool.updateOrientation(state));
		}
		else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED) && modeID != -1)
		{
			boolean state=intent.getBooleanExtra("state", false);
			view.setImageViewResource(modeID, tool.updateMode(state));
		}
		else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION) && audioID != -1)
		{
			// The broadcast has no extras, so the icon comes from the live ringer mode.
			view.setImageViewResource(audioID, tool.updateAudio(context));
		}
		else if (action.equals(Configuration.UPDATEAPPWIDGET))
		{
			// 重建视图，旧的动作不再累积
			view = new RemoteViews(context.getPackageName(),R.layout.appwidgetlayout);
			view.setOnClickPendingIntent(R.id.more_Button, PendingIntent.getActivity(context, 0,
					new Intent(context,MoreControlActivity.class), PendingIntent.FLAG_CANCEL_CURRENT));
			// Re-reads the preferences so a changed button layout takes effect; init resets every
			// ID first, so switches that were removed stop receiving icon updates.
			getVisibleItem(context, view);
			init(context, view);
		}
		else if(action.equals("mobi.intuitit.android.hpp.ACTION_READY")){
		}
		else
		{
			// Unhandled actions, including the framework's widget update action, go only to the
			// base class, which dispatches to onUpdate and the other callbacks; the view is not
			// pushed here.
			super.onReceive(context, intent);
			return;
		}
		// Pushes the full view to every instance of this provider; the empty branch above also
		// reaches here and simply republishes the current view.
		awm.updateAppWidget(new ComponentName(context, SwitchControl.class), view);
		super.onReceive(context, intent);
	}

	/**
	 * 记录使用次数并刷新控件
	 * **/
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		MySqlDb mysql=new MySqlDb(context);
		mysql.openSql();
		
		// The count is stored as text, so it must be a decimal integer string or Integer.parseInt
		// throws before the widget is drawn.
		String useNum=mysql.getCount("UseNum");
		mysql.update("UseNum", String.valueOf(Integer.parseInt(useNum)+1));
		
		mysql.closeSql();
		
		if(view==null){
			view = new RemoteViews(context.getPackageName(),R.layout.appwidgetlayout);
			
			getVisibleItem(context, view);
			init(context, view);
			
			Intent more_Intent=new Intent(context,MoreControlActivity.class);
			PendingIntent more_PendingIntent=PendingIntent.getActivity(context, 0, more_Intent, PendingIntent.FLAG_CANCEL_CURRENT);
			view.setOnClickPendingIntent(R.id.more_Button, more_PendingIntent);
		}
		// Unlike onReceive, only the instances passed in are updated.
		appWidgetManager.updateAppWidget(appWidgetIds, view);
		new NetWorkTask(context).execute();
		
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
	
	
	/**
	 * 初始化图片以及点击动作
	 */
	private void init(Context context, RemoteViews views)
	{
		// Resetting first means a switch no longer in tMap keeps -1 and is ignored by onReceive.
		wifiID = -1;
		bluetoothID = -1;
		gpsID = -1;
		orientationID = -1;
		modeID = -1;
		audioID = -1;
		settingsID = -1;
		flashlightID=-1;
		
		ContentResolver resolver = context.getContentResolver();
		Tool tool = new Tool(context);

		// Keys must run 0, 1, 2 and so on with no gap, since tMap.get(i) on a missing key returns
		// null and unboxing it throws. Only slots 0 to 3 get a button id; a higher slot leaves id
		// at 0. Example: tMap {0: wifi, 1: gps} binds ButtonOne to Wi-Fi and ButtonTwo to GPS.
		for (int i = 0; i < tMap.size(); i++)
		{
			int id = 0;
			//TreeMap中的Value是那个按钮
			int type=tMap.get(i);
			if (i == 0)
			{
				id = R.id.switchcontrol_ButtonOne;
			}
			else if (i == 1)
			{
				id = R.id.switchcontrol_ButtonTwo;
			}
			else if (i == 2)
			{
				id = R.id.switchcontrol_ButtonThree;
			}
			else if (i == 3)
			{
				id = R.id.switchcontrol_ButtonFour;
			}
			switch (type)
			{
			case Configuration.wifi:	//wifi控制
				Intent wifi_Intent = new Intent(Configuration.SETWIFIACTION);

				// All service intents share request code 0 but differ by action, so each stays a
				// distinct PendingIntent; FLAG_UPDATE_CURRENT keeps an existing one and refreshes
				// its extras.
				PendingIntent wifi_PendingIntent = PendingIntent.getService(context, 0,
						wifi_Intent, PendingIntent.FLAG_UPDATE_CURRENT);

				views.setOnClickPendingIntent(id, wifi_PendingIntent);

				wifiID = id;

				// 得到wifi状态
				int wifiState = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE))
						.getWifiState();

				views.setImageViewResource(id, tool.updateWifi(wifiState));
				break;
			case Configuration.bluetoothButton:	//bluetooth控制
				Intent bluetooth_Intent = new Intent(Configuration.SETBLUETOOTHACTION);

				PendingIntent bluetooth_PendingIntent = PendingIntent.getService(context, 0,
						bluetooth_Intent, PendingIntent.FLAG_UPDATE_CURRENT);

				views.setOnClickPendingIntent(id, bluetooth_PendingIntent);

				bluetoothID = id;
				BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// A device without Bluetooth is drawn as off.
				int bluetoothState = bluetoothAdapter == null ? BluetoothAdapter.STATE_OFF : bluetoothAdapter.getState();
				views.setImageViewResource(id, tool.updateBluetooth(bluetoothState));
				break;
			case Configuration.gps:	//Gps控制
				//GPS控制需要这样
				Intent gps_Intent = new Intent(context, HelpGps.class);
				PendingIntent gps_PendingIntent = PendingIntent.getActivity(context, 1,
						gps_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, gps_PendingIntent);

				gpsID = id;
				views.setImageViewResource(id, Tool.updateGPS(resolver));
				break;
			case Configuration.orientation:	//orientation控制
				Intent orientation_Intent = new Intent(Configuration.SETORIENTATIONACTION);
				PendingIntent orientation_PendingIntent = PendingIntent.getService(context, 0,
						orientation_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, orientation_PendingIntent);
				orientationID = id;
				int orientation = Settings.System.getInt(resolver,
						Settings.System.ACCELEROMETER_ROTATION, 1);
				// An unset rotation setting counts as on here, matching the default in
				// SettingsService.setOrientation.
				views.setImageViewResource(id, tool.updateOrientation(orientation == 1));
				break;
			case Configuration.mode:	//mode控制
				Intent mode_Intent = new Intent(Configuration.SETMODEACTION);
				PendingIntent mode_PendingIntent = PendingIntent.getService(context, 0,
						mode_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, mode_PendingIntent);
				modeID = id;
				int mode = Settings.System.getInt(resolver, Settings.System.AIRPLANE_MODE_ON, 0);
				// Only the value 1 shows the on icon; an unset value counts as off.
				views.setImageViewResource(id, tool.updateMode(mode == 1));
				break;
			case Configuration.audio:	//audio控制
				Intent audio_Intent = new Intent(Configuration.SETAUDIOACTION);
				PendingIntent audio_PendingIntent = PendingIntent.getService(context, 0,
						audio_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, audio_PendingIntent);
				audioID = id;
				views.setImageViewResource(id, tool.updateAudio(context));
				break;
			case Configuration.settings:	//跳转到真正的settings
				Intent settings_Intent = new Intent(android.provider.Settings.ACTION_SETTINGS);                   
				PendingIntent settings_PendingIntent = PendingIntent.getActivity(context, 0,
						settings_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, settings_PendingIntent);	
				settingsID = id;
				// settingsID is recorded but no broadcast updates it, so this icon never changes.
				views.setImageViewResource(id, R.drawable.settings);
				break;
			case Configuration.flashlight:	//flashlight控制
				Intent flashlight_Intent = new Intent(Configuration.SETFLASHLIGHT);
				PendingIntent flashlight_PendingIntent = PendingIntent.getService(context, 0,
						flashlight_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(id, flashlight_PendingIntent);
				flashlightID = id;
				// No flashlight state is read; the button always starts with the off icon.
				views.setImageViewResource(id, R.drawable.off_flashlight);
				break;
			}
		}
	}
	
	/**
	 * 得到显示的图标
	 */
	private void getVisibleItem(Context context, RemoteViews views)
	{
		SharedPreferences sp = context.getSharedPreferences(Configuration.sharedPreferencesName, 0);
		
		/**
		 * 一旦有一个值为-1，说明是第一次运行，得到app是新安装的
		 * **/
		int spIsTrue = sp.getInt(Configuration.switchName[0], -1);
		/**
		 * 第一次运行，将默认值保存下来
		 */
		if (spIsTrue == -1)
		{
			SharedPreferences.Editor ed = sp.edit();
			for (int i = 0; i < Configuration.switchName.length; i++)
			{
				// The default position is the switch's index, so switch i starts in slot i and is
				// hidden once i reaches Configuration.NUM.
				ed.putInt(Configuration.switchName[i], i);
				
			}
			ed.commit();
		}
		
		tMap=new TreeMap<Integer, Integer>();
		// Every switchName key must hold an Integer: a missing key makes get return null and the
		// unboxing below throw.
		Map<String, Integer> switchMap=(Map<String, Integer>)sp.getAll();
		for(int i=0;i<Configuration.switchName.length;i++){
			//按钮位置小于NUM时显示，否则不显示
			int buttonPosition=switchMap.get(Configuration.switchName[i]);
			// The loop index i is used as the switch type, so the Configuration constants must
			// equal their indexes in switchName. Two switches saved with the same position leave
			// only the later one in tMap.
			if(buttonPosition<Configuration.NUM){
				switch(i)
				{
				case Configuration.wifi:
					
					tMap.put(buttonPosition, Configuration.wifi);
					break;
				case Configuration.bluetoothButton:	
					tMap.put(buttonPosition, Configuration.bluetoothButton);
					break;
				case Configuration.gps:
					tMap.put(buttonPosition, Configuration.gps);
					break;
				case Configuration.orientation:	
					tMap.put(buttonPosition, Configuration.orientation);
					break;
				case Configuration.mode:
					tMap.put(buttonPosition, Configuration.mode);
					break;
				case Configuration.audio:
					tMap.put(buttonPosition, Configuration.audio);
					break;
				case Configuration.settings:
					tMap.put(buttonPosition, Configuration.settings);
					break;
				case Configuration.flashlight:
					tMap.put(buttonPosition, Configuration.flashlight);
					break;
				}
			}
				
		}
	}
}
