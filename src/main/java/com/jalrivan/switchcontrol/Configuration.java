/*
 * Shared constants for the switch controls. They include the intent action strings, the integer
 * index of each switch (0–8), the brightness range, and layout values for padding, alpha and
 * button size. Code elsewhere in the package can read these fields because they are
 * package-private.
 */
package com.jalrivan.switchcontrol;

public class Configuration {
	/**
	 * The SET… strings name the action for each switch, while the UPDATE… strings name broadcasts
	 * that refresh state.
	 */
	static final String SETGPSACTION = "com.jalrivan.switchcontrol.setgps";
	static final String SETWIFIACTION = "com.jalrivan.switchcontrol.setwifi";
	static final String SETBLUETOOTHACTION = "com.jalrivan.switchcontrol.setbluetooth";
	static final String SETORIENTATIONACTION = "com.jalrivan.switchcontrol.setorientation";
	static final String SETMODEACTION = "com.jalrivan.switchcontrol.setmode";
	static final String sharedPreferencesName = "switchMapSharedPreferences";
	static final String SETAUDIOACTION = "com.jalrivan.switchcontrol.setaudio";
	static final String SETBRIGHTNESSACTION = "com.jalrivan.switchcontrol.setbrightness";
	static final String SETFLASHLIGHT = "com.jalrivan.switchcontrol.setflashlight";
	static final String MOREACTION = "com.jalrivan.switchcontrol.more";
	static final String UPDATEGPSBROADCAST = "com.jalrivan.switchcontrol.updategpsbroadcast";
	static final String UPDATEORIENTATIONBROADCAST = "com.jalrivan.switchcontrol.updateorientationbroadcast";
	static final String UPDATEAPPWIDGET = "com.jalrivan.switchcontrol.updateappwidget";
	/**
	 * The indices run from 0 to 8. Positions 0–7 line up with the entries in switchName.
	 */
	static final int wifi = 0;//wifi
	static final int bluetoothButton = 1;//蓝牙
	static final int gps = 2;//gps
	static final int orientation = 3;//方向
	static final int mode = 4;//情景模式
	static final int audio = 5;//音量
	static final int settings = 6;//系统设置
	static final int flashlight = 7;//闪光灯
	static final int more = 8;//更多窗口
	/**
	 * Brightness values fall between 0 and 255, and 150 sits in the middle.
	 */
	static final int SCREEN_MAX = 255;//亮度值最大值
	static final int SCREEN_MIN = 0;//亮度值最小值
	static final int SCREEN_MIDDLE = 150;
	/**
	 * Has eight names for indices 0–7, with no entry for more (8).
	 */
	static final String[] switchName = { "wifi", "bluetoothButton", "gps","orientation","mode","audio","settings","flashlight"};
	/**
	 * The fields from here on are static but not final, so any code in the package can change them
	 * at runtime.
	 */
	static int NUM = 4;//一行显示个数
	static int RELATIVEPADDING = 15;
	static int WPADDING = 20;
	static int HPADDING = 15;
	static int BUTTONPADDINGWIDTH = 12;
	static int BUTTONPADDINGHEIGHT = 30;
	static int BUTTONPADDINGONTOUCHWIDTH = 18;
	static int BUTTONPADDINGONTOUCHHEIGHT = 40;
	static int ALPHA = 200;
	static int ALPHAONTOUCH = 120;
	static int BUTTONWIDTH = 30;
	static int BUTTONHEIGHT = 70;
}
