/*
 * Tests the home-screen widget. The order saved in "switchMapSharedPreferences" decides which four
 * switches fill its buttons, and state broadcasts redraw their icons. Repeated refreshes must keep
 * the RemoteViews the same size, and a missing bluetooth adapter must leave that switch off. Each
 * test gets a new process and update server, while the static helpers image and order are shared
 * by the tests.
 */
package com.jalrivan.switchcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Parcel;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageButton;
import android.widget.RemoteViews;

import com.jalrivan.db.MySqlDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.lang.reflect.Field;

import stub.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchControlTest {
	private Application app;
	private UpdateServer server;

	@Before
	public void setUp() throws Exception {
		app = Host.newProcess();
		server = new UpdateServer().use();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads from the view Host.widget() holds, so the result reflects the last update the widget
	 * received.
	 */
	static int image(int buttonId) {
		return shadowOf(((ImageButton) Host.widget().findViewById(buttonId)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The n-th argument is the slot of Configuration.switchName[n], and only slots 0 to 3 are
	 * shown. For example, order(prefs, 2, 4, 1, 5, 3, 0, 6, 7) puts wifi (index 0) in slot 2 and
	 * audio (index 5) in slot 0. commit() writes synchronously, so the next widget update reads
	 * the new order.
	 */
	static void order(SharedPreferences prefs, int... slots) {
		SharedPreferences.Editor ed = prefs.edit();
		for (int i = 0; i < slots.length; i++) {
			ed.putInt(Configuration.switchName[i], slots[i]);
		}
		ed.commit();
	}

	@Test
	public void updateShowsFourSwitchesInSavedOrderAndCountsAUse() throws Exception {
		// audio in slot 0, gps 1, wifi 2, mode 3; the others are not shown
		order(app.getSharedPreferences("switchMapSharedPreferences", 0), 2, 4, 1, 5, 3, 0, 6, 7);
		// With no active network, placing the widget cannot upload anything, so the use count
		// stays at 1 in the database.
		shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Host.placeWidget();
		assertEquals(R.drawable.normal_audio, image(R.id.switchcontrol_ButtonOne));
		assertEquals(R.drawable.on_gps_button, image(R.id.switchcontrol_ButtonTwo));
		assertEquals(R.drawable.on_wifi_button, image(R.id.switchcontrol_ButtonThree));
		assertEquals(R.drawable.off_mode_button, image(R.id.switchcontrol_ButtonFour));
		// Placing the widget counts one use, and getCount returns it as text.
		MySqlDb db = new MySqlDb(app);
		db.openSql();
		assertEquals("1", db.getCount("UseNum"));
		db.closeSql();

		// Audio is in slot 0, so ButtonOne starts the set-audio service rather than acting itself,
		// while gps in ButtonTwo opens HelpGps as an activity.
		Host.widget().findViewById(R.id.switchcontrol_ButtonOne).performClick();
		assertEquals("com.jalrivan.switchcontrol.setaudio", shadowOf(app).getNextStartedService().getAction());
		Host.widget().findViewById(R.id.switchcontrol_ButtonTwo).performClick();
		assertEquals(HelpGps.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void stateBroadcastsChangeTheRightIcon() throws Exception {
		Host.placeWidget();
		SharedPreferences prefs = app.getSharedPreferences("switchMapSharedPreferences", 0);
		assertEquals("first run seeds each switch in its own slot", 7, prefs.getInt("flashlight", -1));

		// The seeded order puts wifi, bluetooth, gps and orientation in slots 0 to 3, which the
		// four asserts below rely on. WIFI_STATE_ENABLING must give the middle wifi icon, not the
		// on one.
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLING));
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
		// The gps broadcast carries no state, so its icon follows LOCATION_PROVIDERS_ALLOWED;
		// "network" alone must read as off.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
		app.sendBroadcast(new Intent("com.jalrivan.switchcontrol.updategpsbroadcast"));
		app.sendBroadcast(new Intent("com.jalrivan.switchcontrol.updateorientationbroadcast").putExtra("state", false));
		// The receivers' work is processed by Host.idle(), so the icons are read only after it.
		Host.idle();
		assertEquals(R.drawable.middle_wifi_button, image(R.id.switchcontrol_ButtonOne));
		assertEquals(R.drawable.off_bluetooth_button, image(R.id.switchcontrol_ButtonTwo));
		assertEquals(R.drawable.off_gps_button, image(R.id.switchcontrol_ButtonThree));
		assertEquals(R.drawable.off_orientation, image(R.id.switchcontrol_ButtonFour));

		// mode and audio move into the first two slots
		order(prefs, 4, 5, 2, 3, 0, 1, 6, 7);
		// This broadcast makes the widget read the saved order again, so the new slots take effect
		// without placing the widget anew.
		app.sendBroadcast(new Intent("com.jalrivan.switchcontrol.updateappwidget"));
		Host.idle();
		assertEquals(R.drawable.off_mode_button, image(R.id.switchcontrol_ButtonOne));
		assertEquals(R.drawable.normal_audio, image(R.id.switchcontrol_ButtonTwo));

		// Mode now sits in slot 0, so the airplane broadcast's "state" extra decides ButtonOne's
		// icon.
		app.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", true));
		((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// This broadcast has no extra, so the vibrate icon must come from reading AudioManager
		// when it arrives.
		app.sendBroadcast(new Intent("android.media.RINGER_MODE_CHANGED"));
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		Host.idle();
		assertEquals(R.drawable.on_mode_button, image(R.id.switchcontrol_ButtonOne));
		assertEquals(R.drawable.vibrate_audio, image(R.id.switchcontrol_ButtonTwo));
		assertEquals(R.drawable.on_orientation, image(R.id.switchcontrol_ButtonFour));
	}

	/**
	 * Reads SwitchControl's static field "view" by reflection (hence get(null)) and measures it
	 * parceled. RemoteViews keeps every action applied to it, so the size grows if each refresh
	 * adds to the old actions.
	 */
	private static int widgetSize() throws Exception {
		Field field = SwitchControl.class.getDeclaredField("view");
		field.setAccessible(true);
		Parcel parcel = Parcel.obtain();
		((RemoteViews) field.get(null)).writeToParcel(parcel, 0);
		return parcel.dataSize();
	}

	@Test
	public void refreshesDoNotPileUpInTheWidget() throws Exception {
		Host.placeWidget();
		app.sendBroadcast(new Intent("com.jalrivan.switchcontrol.updateappwidget"));
		Host.idle();
		// The size after one refresh is the baseline, and five more refreshes must leave it
		// unchanged.
		int size = widgetSize();
		for (int i = 0; i < 5; i++) {
			app.sendBroadcast(new Intent("com.jalrivan.switchcontrol.updateappwidget"));
		}
		Host.idle();
		assertEquals(size, widgetSize());
	}

	@Test
	public void withoutBluetoothTheSwitchShowsOffAndDoesNothing() throws Exception {
		// With bluetooth unsupported, Robolectric's getDefaultAdapter() returns null, so both the
		// widget and the more screen must cope with having no adapter.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		assertEquals(R.drawable.off_bluetooth_button, image(R.id.switchcontrol_ButtonTwo));
		MoreControlActivity more = (MoreControlActivity) Host.launchNext();
		ImageButton bluetooth = (ImageButton) more.findViewById(1);
		assertEquals(R.drawable.off_bluetooth_button, shadowOf(bluetooth.getDrawable()).getCreatedFromResId());
		// No assert follows. The test passes only if the click and the service it starts run
		// without throwing.
		bluetooth.performClick();
		Host.runServices();
	}
}
