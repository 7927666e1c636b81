/*
 * Checks usage reporting and the update offer against UpdateServer. Switch presses are counted in
 * MySqlDb while offline. A widget update that finds a network uploads them as one JSON report and
 * zeroes the counts. A newer published version is offered in a dialog on the more screen, and its
 * download is handed to the package installer.
 */
package com.jalrivan.switchcontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalrivan.db.MySqlDb;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import stub.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UsageTest {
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
	 * Opens its own MySqlDb for each read and closes it in finally, even when getCount throws.
	 */
	private String count(String column) {
		MySqlDb db = new MySqlDb(app);
		db.openSql();
		try {
			return db.getCount(column);
		} finally {
			db.closeSql();
		}
	}

	@Test
	public void countsAreKeptOfflineAndUploadedOnline() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// The default active network is kept so the test can bring the device back online later.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		MoreControlActivity more = (MoreControlActivity) Host.launchNext();
		// Index 6 and index 7 each count one use, stored as a7 and a8, so a counter's number is
		// one more than the switch index.
		more.findViewById(6).performClick();
		more.findViewById(7).performClick();
		// Offline nothing reaches the server; the counts wait in the Content column instead.
		assertTrue(server.reports.isEmpty());
		String content = count("Content");
		assertTrue(content, content.contains("a7,1|a8,1"));

		shadowOf(cm).setActiveNetworkInfo(online);
		// An explicit APPWIDGET_UPDATE for the placed widget id runs the provider's update, which
		// now finds a network and sends the report.
		app.sendBroadcast(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setClass(app, SwitchControl.class)
				.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { Host.WIDGET_ID }));
		Host.idle();
		assertEquals(1, server.reports.size());
		JSONObject report = new JSONObject(server.reports.get(0));
		// Two uses are reported: one from placing the widget and one from this update.
		assertEquals("2", report.getString("UseNum"));
		assertTrue(report.getString("Content").contains("a7,1|a8,1"));
		// After a successful upload Content keeps all eight keys, each set to 0, rather than being
		// emptied.
		assertEquals("a1,0|a2,0|a3,0|a4,0|a5,0|a6,0|a7,0|a8,0", count("Content"));
		assertEquals("0", count("UseNum"));
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// Only exactness matters here: the file behind the install intent must hold these bytes
		// unchanged.
		byte[] apk = { 'P', 'K', 3, 4, 42 };
		// Publishes version code 2 with name "1.1", and the dialog's message must show that name.
		server.publish(2, "1.1", apk);
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		Host.launchNext();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
		// The positive button starts the download; idle() lets it finish before the install intent
		// is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file path, read back to compare the downloaded file with what the
		// server published.
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionOffersNothing() throws Exception {
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		Host.launchNext();
		// With nothing published, opening the more screen must create no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
