/*
 * Checks the grid of eight switch buttons that the widget's more button opens. View ids 0 to 7 are
 * the slots, and each view's tag holds its current slot. The slot of each switch is saved by name
 * in switchMapSharedPreferences. Dragging a button onto another's slot swaps the two and the
 * widget follows, while a drop outside every slot or in place changes nothing. An UpdateServer is
 * started for every test and stopped after it.
 */
package com.jalrivan.switchcontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MoreControlActivityTest {
	private Application app;
	private UpdateServer server;
	private MoreControlActivity more;

	@Before
	public void setUp() throws Exception {
		app = Host.newProcess();
		server = new UpdateServer().use();
		// The grid is reached as a user would reach it: place the widget, press its more button,
		// then start the activity that press asked for.
		Host.placeWidget().findViewById(R.id.more_Button).performClick();
		more = (MoreControlActivity) Host.launchNext();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Long-press v, then drag it so that its centre ends on (x, y) of the grid. */
	private static void drag(View v, int x, int y) {
		v.performLongClick();
		int left = v.getLeft(), top = v.getTop();
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left + 1, top + 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
				x - v.getWidth() / 2 + left + 1, y - v.getHeight() / 2 + 1, 0));
	}

	@Test
	public void eightButtonsClickAndDragToSwapSlots() throws Exception {
		assertEquals(8, more.relativeLayout.getChildCount());
		// Slot 6 opens the system settings.
		more.findViewById(6).performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

		View wifi = more.findViewById(0);
		View audio = more.findViewById(5);
		Rect slot5 = new Rect(audio.getLeft(), audio.getTop(), audio.getRight(), audio.getBottom());
		drag(wifi, slot5.centerX(), slot5.centerY());
		Host.idle();

		// Wifi and audio swapped tags and the preferences saved the same slots; the widget's first
		// button now shows audio, the switch now in slot 0.
		assertEquals(5, wifi.getTag());
		assertEquals(0, audio.getTag());
		SharedPreferences prefs = app.getSharedPreferences("switchMapSharedPreferences", 0);
		assertEquals(5, prefs.getInt("wifi", -1));
		assertEquals(0, prefs.getInt("audio", -1));
		assertEquals(R.drawable.normal_audio, SwitchControlTest.image(R.id.switchcontrol_ButtonOne));
	}

	@Test
	public void dropOutsideEverySlotPutsTheButtonBack() {
		View gps = more.findViewById(2);
		ViewGroup.LayoutParams before = gps.getLayoutParams();
		drag(gps, -500, -500);
		// LayoutParams compare by identity, so the button must keep the very params object it had
		// before the drag.
		assertEquals(before, gps.getLayoutParams());
		assertEquals(2, gps.getTag());
		assertEquals(2, app.getSharedPreferences("switchMapSharedPreferences", 0).getInt("gps", -1));
	}

	@Test
	public void liftingInPlaceKeepsTheSlot() {
		View gps = more.findViewById(2);
		gps.performLongClick();
		// held at its centre: the event carries screen coordinates and ones within the button
		MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP,
				gps.getLeft() + gps.getWidth() / 2, gps.getTop() + gps.getHeight() / 2, 0);
		up.offsetLocation(-gps.getLeft(), -gps.getTop());
		gps.dispatchTouchEvent(up);
		assertEquals(2, gps.getTag());
		assertEquals(2, app.getSharedPreferences("switchMapSharedPreferences", 0).getInt("gps", -1));
	}

	@Test
	public void slotSetsColumnAndRowMargins() {
		RelativeLayout.LayoutParams slot5 = (RelativeLayout.LayoutParams) more.findViewById(5).getLayoutParams();
		// Slot n sits in column n % 4 and row n / 4. Slot 5 is one column step and one row step
		// in, and slot 3 is three column steps in on the top row. A column step is three WPADDING
		// plus one BUTTONWIDTH; a row step is four HPADDING plus one BUTTONHEIGHT.
		assertEquals(Configuration.WPADDING * 3 + Configuration.BUTTONWIDTH, slot5.leftMargin);
		assertEquals(Configuration.HPADDING * 4 + Configuration.BUTTONHEIGHT, slot5.topMargin);
		RelativeLayout.LayoutParams slot3 = (RelativeLayout.LayoutParams) more.findViewById(3).getLayoutParams();
		assertEquals(3 * (Configuration.WPADDING * 3 + Configuration.BUTTONWIDTH), slot3.leftMargin);
		assertEquals(0, slot3.topMargin);
	}
}
