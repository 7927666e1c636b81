/*
 * Walks the main path once and saves a picture of each screen through Host.show. The widget and
 * the more screen come first. Then, with the other servers and the carrier set up, the launcher
 * activity and its first charge point's pay screen follow. The update server is stopped in the
 * finally block even when a step throws.
 */
package com.jalrivan.switchcontrol;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.BankCardServer;
import stub.Carrier;
import stub.FastPayServer;
import stub.PayServer;
import stub.UpdateServer;

/**
 * Starts the program under Robolectric (mvn -B test -Dtest=Start): runs the stand-in servers, places the
 * widget as a home screen does, presses its "more" button, opens the launcher activity (the pay example)
 * and its first charge point, and writes each screen to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		UpdateServer updates = new UpdateServer().use();
		try {
			Host.newProcess();
			Host.show(Host.placeWidget(), "widget");
			Host.widget().findViewById(R.id.more_Button).performClick();
			Activity more = Host.launchNext();
			Host.show(more.getWindow().getDecorView(), "more");

			// get() creates each server on its first call. BankCardServer's also sets
			// unionpay.url, so all of this must run before the pay screen opens.
			PayServer.get();
			FastPayServer.get();
			BankCardServer.get();
			Carrier.install();
			// The launcher activity is taken from the package manager, so the test follows
			// whatever the manifest declares as launcher.
			Activity example = Host.launch(more.getPackageManager().getLaunchIntentForPackage(more.getPackageName()));
			Host.show(example.getWindow().getDecorView(), "example");
			example.findViewById(R.id.Button01).performClick();
			Activity pay = Host.launchNext();
			Host.show(pay.getWindow().getDecorView(), "pay");
		} finally {
			updates.stop();
		}
	}
}
