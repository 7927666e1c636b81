/*
 * Drives the switch buttons of the more screen end to end. Each test starts a fresh process and
 * update server, places the widget, clicks its more button and takes the opened activity. It then
 * clicks switches by their view index and runs the started services. Only after that does it check
 * the system setting, the last broadcast and the button's drawable.
 */
package com.jalrivan.switchcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsServiceTest {
	private Application app;
	/**
	 * Started before each test and stopped after it, so no server outlives the test that used it.
	 */
	private UpdateServer server;
	private Activity more;

	@Before
	public void setUp() throws Exception {
		app = Host.newProcess();
		// The server must be up before the more screen opens, since opening it offers a newer
		// version when the server publishes one.
		server = new UpdateServer().use();
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		more = Host.launchNext();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Switches are found by a plain index used as view id: 0 wifi, 1 bluetooth, 2 gps, 3
	 * orientation, 4 airplane mode, 5 ringer, 7 flashlight. Their effects are checked only after
	 * Host.runServices() has run what the click started.
	 */
	private void press(int switchIndex) throws Exception {
		more.findViewById(switchIndex).performClick();
		Host.runServices();
	}

	/**
	 * Throws IndexOutOfBoundsException when nothing was broadcast yet, so it is only called after
	 * a press that announces its change.
	 */
	private Intent lastBroadcast() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1);
	}

	/**
	 * Gives the resource id the button's drawable was created from, which is how icon state is
	 * checked without drawing anything.
	 */
	private int image(int switchIndex) {
		return shadowOf(((ImageButton) more.findViewById(switchIndex)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void eachActionTogglesItsSettingAndAnnouncesIt() throws Exception {
		WifiManager wifi = (WifiManager) app.getSystemService(Application.WIFI_SERVICE);
		// The first press must turn wifi off, so it starts enabled, and the second press must turn
		// it back on.
		press(0);
		assertFalse(wifi.isWifiEnabled());
		press(0);
		assertTrue(wifi.isWifiEnabled());

		// Bluetooth's starting state is read rather than assumed; the press only has to invert it.
		boolean bluetooth = BluetoothAdapter.getDefaultAdapter().isEnabled();
		press(1);
		assertEquals(!bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());

		press(3);
		// The read defaults to 1, so 0 proves the press actually wrote auto-rotation off.
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
		assertEquals("com.jalrivan.switchcontrol.updateorientationbroadcast", lastBroadcast().getAction());
		assertEquals(R.drawable.off_orientation, image(3));

		press(4);
		// The read defaults to 0, so 1 proves airplane mode was written on; the announcing
		// broadcast carries the new value as its boolean "state" extra.
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0));
		assertTrue(lastBroadcast().getBooleanExtra("state", false));
		assertEquals(R.drawable.on_mode_button, image(4));

		AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
		// Each press moves the ringer to the next mode in this order, and the arrays pair every
		// step with the icon it must show.
		int[] cycle = { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL };
		int[] images = { R.drawable.silent_audio, R.drawable.vibrate_audio, R.drawable.normal_audio };
		for (int i = 0; i < cycle.length; i++) {
			press(5);
			assertEquals(cycle[i], audio.getRingerMode());
			assertEquals("android.media.RINGER_MODE_CHANGED", lastBroadcast().getAction());
			assertEquals(images[i], image(5));
		}
	}

	@Test
	public void gpsFlashlightAndMoreOpenTheirScreens() throws Exception {
		// Index 2, gps, toggles nothing itself; it opens HelpGps, whose own switch sends the
		// broadcasts checked below.
		more.findViewById(2).performClick();
		Activity help = Host.launchNext();
		assertEquals(HelpGps.class, help.getClass());
		help.findViewById(R.id.helpgps_switch).performClick();
		Host.runServices();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The settings widget provider's broadcast is second to last, so it is sent before the
		// app's own gps update broadcast.
		assertEquals("com.android.settings.widget.SettingsAppWidgetProvider",
				sent.get(sent.size() - 2).getComponent().getClassName());
		assertEquals("com.jalrivan.switchcontrol.updategpsbroadcast", lastBroadcast().getAction());

		press(7);
		assertEquals(LightActivity.class, Host.launchNext().getClass());

		// The implicit "more" action starts a service which, once run, opens MoreControlActivity.
		app.startService(new Intent("com.jalrivan.switchcontrol.more"));
		Host.runServices();
		assertEquals(MoreControlActivity.class, Host.launchNext().getClass());
	}
}
