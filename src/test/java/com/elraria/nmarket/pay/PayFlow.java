package com.elraria.nmarket.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.elraria.nmarket.pay.payexample.PayExample;
import com.jalrivan.switchcontrol.Host;

import org.robolectric.shadows.ShadowLooper;

import stub.PayServer;

/**
 * The user's and the system's part around the pay example: the launcher, the screens the SDK
 * starts, the results handed back, the SIM card.
 */
public class PayFlow {
	public final PayServer server;
	public final Application app;
	public PayExample example;

	public PayFlow() throws Exception {
		server = PayServer.get();
		server.reset();
		app = Host.newProcess();
	}

	public PayFlow sim(String imsi) {
		shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return this;
	}

	/** Starts the example from the launcher. */
	public PayExample openExample() throws Exception {
		example = (PayExample) Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return example;
	}

	/** Presses one of the example's buttons and returns the pay screen it opens. */
	public Activity press(int buttonId) throws Exception {
		if (example == null) {
			openExample();
		}
		example.findViewById(buttonId).performClick();
		return Host.launchNext();
	}

	/** Hands the finished screen's result to the screen that started it; returns the result code. */
	public static int deliver(Activity finished, Activity caller) {
		Intent started = new Intent(caller, finished.getClass());
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Host.close(finished);
		return shadowOf(finished).getResultCode();
	}

	/** Waits on the main looper as time passes. */
	public static void wait(int seconds) {
		ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
	}

	public static View view(Activity screen, int id) {
		return screen.findViewById(id);
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
