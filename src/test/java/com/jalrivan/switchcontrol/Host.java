/*
 * Lets tests run the app as a device would. newProcess clears the app's static state and makes
 * AsyncTasks run inline. placeWidget and runServices deliver what the system would deliver, and
 * launch and close create and destroy activities. launch and close share the running map, which
 * ties each activity to its controller until the activity is closed. Most steps end with idle,
 * which runs everything posted to the main looper, so callers see the results at once. show
 * renders a view to a PNG and prints its visible texts.
 */
package com.jalrivan.switchcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.InitKeyHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the part of the device around the app under Robolectric: the home screen that places the widget,
 * the system that runs started services and activities, and a screen to look at (PNG and texts).
 */
public class Host {
	public static final int WIDGET_ID = 1;

	/** A fresh process: the app's static state is gone and AsyncTasks run at once. */
	public static Application newProcess() throws Exception {
		// SwitchControl keeps view and tMap in static fields; setting them to null by reflection
		// makes the next test start as a freshly started process would.
		for (String name : new String[] { "view", "tMap" }) {
			Field field = SwitchControl.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		// Without this, controllers left from an earlier test would keep their activities in the
		// map.
		running.clear();
		SettingsService.camera = null;
		InitKeyHelper.getInstance().init();
		// doInBackground then runs on the calling thread as soon as a task executes; what it posts
		// back still waits for idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return RuntimeEnvironment.getApplication();
	}

	public static void idle() {
		// In paused looper mode, posted work runs only when the main looper is idled; this runs
		// all of it that is due.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Binds a widget id to SwitchControl and sends it APPWIDGET_UPDATE, as a home screen does. */
	public static View placeWidget() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName provider = new ComponentName(app, SwitchControl.class);
		// Binding first gives the shadow a widget for WIDGET_ID, which the update can fill and
		// widget() can read.
		shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET_ID, provider);
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { WIDGET_ID }));
		// The broadcast is only queued until idle runs the receiver, so widget() returns the
		// updated views.
		idle();
		return widget();
	}

	public static View widget() {
		return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(WIDGET_ID);
	}

	/** Runs each service that was started, found through the manifest as the system finds it. */
	@SuppressWarnings("unchecked")
	public static void runServices() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		// Loops until no started service is left, so services started by other services are run
		// too.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			// The class comes from the manifest, so an intent with only an action finds its
			// IntentService as the system would.
			ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
			Class<? extends IntentService> service = (Class<? extends IntentService>) Class.forName(info.serviceInfo.name);
			// Each service is created, handles its intent once and is destroyed; idle then runs
			// what it posted before the next service starts.
			Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
			idle();
		}
	}

	/** Starts the next activity the app asked for, as the system does. */
	public static Activity launchNext() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Returns null when no activity was started.
		return intent == null ? null : launch(intent);
	}

	/**
	 * Ties each launched activity to its controller so close can drive the rest of its life cycle;
	 * newProcess clears it.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> running = new HashMap<>();

	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) throws ClassNotFoundException {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity((Class<? extends Activity>) Class.forName(info.activityInfo.name), intent).setup();
		running.put(controller.get(), controller);
		idle();
		return controller.get();
	}

	/** Destroys an activity that has finished, as the system does. */
	public static void close(Activity activity) {
		// The entry is removed even when the activity has not finished; such an activity is then
		// left in the state it is in.
		ActivityController<? extends Activity> controller = running.remove(activity);
		if (controller != null && activity.isFinishing()) {
			controller.pause().stop().destroy();
			idle();
		}
	}

	/** Writes the view as target/start/name.png and prints its visible texts. */
	public static void show(View view, String name) throws IOException {
		idle();
		// A view that was never laid out has width 0; it is measured at 480 wide and at most 800
		// high, then laid out at that size.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Bitmap.createBitmap refuses a zero size, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target/start/" + name + ".png");
		// Creates target/start when it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder texts = new StringBuilder();
		texts(view, texts);
		// Prints the name and file path, then one indented line per visible text.
		System.out.println("[" + name + "] " + file + texts);
	}

	private static void texts(View view, StringBuilder out) {
		// An invisible view hides its whole subtree, so its text and its children's texts are
		// skipped.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
