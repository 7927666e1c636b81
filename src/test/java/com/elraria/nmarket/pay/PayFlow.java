/*
 * Drives the pay example in Robolectric tests by acting as both the user and the system. The
 * constructor starts a fresh process through Host, resets the stub pay server, installs the
 * carrier stub and presets the statuses the Alipay and Tenpay stubs will report. press, choose,
 * chooseCharge, enterAmount and the dialog helpers tap through the screens and run Host.idle after
 * each step, so queued work completes before the next assertion. deliver hands a finished screen's
 * result to its caller, the way the system does. paidAndDone, chargeArrives and activeUser combine
 * these steps into whole scenarios.
 */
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

import com.alipay.android.app.MobileSecurePayer;
import com.tenpay.android.service.TenpayServiceHelper;

import stub.Carrier;
import stub.PayServer;

/**
 * The user's and the system's part around the pay example: the launcher, the screens the SDK
 * starts, the results handed back, the SIM card.
 */
public class PayFlow {
	/**
	 * One shared stub server. reset clears what earlier tests recorded in it.
	 */
	public final PayServer server;
	public final Application app;
	public PayExample example;

	public PayFlow() throws Exception {
		server = PayServer.get();
		server.reset();
		// A new process gives each flow its own Application, separate from earlier tests.
		app = Host.newProcess();
		Carrier.install();
		// These statics preset what the payment stubs answer on their next use. Tests that need
		// other answers change them after construction.
		MobileSecurePayer.nextStatus = "6001";
		MobileSecurePayer.tamper = false;
		TenpayServiceHelper.nextStatus = "66200003";
	}

	/**
	 * Sets the subscriber id that TelephonyManager reports. The charge tests use this to switch
	 * from "no SIM" to "SIM present". It returns this so calls can be chained.
	 */
	public PayFlow sim(String imsi) {
		shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setSubscriberId(imsi);
		return this;
	}

	/** Starts the example from the launcher. */
	public PayExample openExample() throws Exception {
		// Starts whatever the package manager gives as the launch intent for this package and
		// casts it to PayExample. This only works while PayExample is the launcher activity.
		example = (PayExample) Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		return example;
	}

	/** Presses one of the example's buttons and returns the pay screen it opens. */
	public Activity press(int buttonId) throws Exception {
		// The example is opened on demand, so tests can call press directly.
		if (example == null) {
			openExample();
		}
		example.findViewById(buttonId).performClick();
		// Host.launchNext is expected to return the activity started by the click. If the click
		// starts nothing, the result depends on Host.
		return Host.launchNext();
	}

	/** Hands the finished screen's result to the screen that started it; returns the result code. */
	public static int deliver(Activity finished, Activity caller) {
		// The intent only names the finished screen's class for receiveResult. The result code and
		// data come from the finished screen's shadow.
		Intent started = new Intent(caller, finished.getClass());
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Host.close(finished);
		return shadowOf(finished).getResultCode();
	}

	/** Waits on the main looper as time passes. */
	public static void wait(int seconds) {
		// Advances the main looper clock by that many seconds and runs whatever becomes due, such
		// as delayed polling or timers.
		ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** Taps the pay channel of that pay account in the pay screen's grid. */
	public static void choose(Activity pay, int payAccount, java.util.List<?> channels) {
		// The position in channels is used as the grid position, so the list passed in must be in
		// the same order the grid shows its channels.
		android.widget.GridView grid = (android.widget.GridView) pay.findViewById(com.jalrivan.switchcontrol.R.id.pay_grid);
		for (int i = 0; i < channels.size(); i++) {
			if (((com.elraria.nmarket.pay.message.paramlist.PaytypeSchema) channels.get(i)).getPayAccount() == payAccount) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
				Host.idle();
				return;
			}
		}
		// Reached only when no channel in the list has that pay account.
		throw new AssertionError("no pay channel " + payAccount);
	}

	/** The platform says the newest transaction is paid; the user declines registering. */
	public void paidAndDone(Activity pay) {
		// The wait lets delayed work on the pay screen see the paid transaction. The negative
		// button then declines the alert that follows.
		server.markPaid(server.lastTrans().id);
		wait(3);
		answer(android.content.DialogInterface.BUTTON_NEGATIVE);
		org.junit.Assert.assertEquals(Activity.RESULT_OK, deliver(pay, example));
	}

	/** The newest charge arrives; the user asks for the result at once and sees the new balance. */
	public void chargeArrives(Activity pay, String balance) {
		// The charge is marked as arrived before the positive button is pressed, so the query
		// started by that button finds it. The five-second wait lets the balance refresh.
		server.arrive(server.lastCharge().id);
		answer(android.content.DialogInterface.BUTTON_POSITIVE);
		wait(5);
		org.junit.Assert.assertEquals(balance, text(pay, com.jalrivan.switchcontrol.R.id.tv_balance));
	}

	/** Opens charge point 1 as a newly activated user. */
	public Activity activeUser() throws Exception {
		// Charge point 1 is Button01. The link in the activation text opens the dialog, which is
		// then filled in on its register page as player1.
		Activity pay = press(com.jalrivan.switchcontrol.R.id.Button01);
		tapLink(pay.findViewById(com.jalrivan.switchcontrol.R.id.pay_user_active_btn));
		activate(dialog(), com.jalrivan.switchcontrol.R.id.user_reg, "player1", "secret1");
		return pay;
	}

	/** Types an amount in yuan on the charge screen's amount entry and sends it. */
	public static void enterAmount(Activity pay, String yuan) {
		// The amount entry and its submit button are looked up inside the charge_ly2 panel,
		// because other panels reuse some of the same ids.
		View panel = pay.findViewById(com.jalrivan.switchcontrol.R.id.charge_ly2);
		((android.widget.EditText) panel.findViewById(com.jalrivan.switchcontrol.R.id.amount)).setText(yuan);
		panel.findViewById(com.jalrivan.switchcontrol.R.id.submit1).performClick();
		Host.idle();
	}

	/** Opens the charge screen from the quick-charge button and charges by that channel. */
	public static void charge(Activity pay, int type, String yuan) {
		pay.findViewById(com.jalrivan.switchcontrol.R.id.quick_charge).performClick();
		chooseCharge(pay, type);
		enterAmount(pay, yuan);
	}

	/** Taps a charge channel in the charge screen's grid. */
	public static void chooseCharge(Activity pay, int type) {
		android.widget.GridView grid = (android.widget.GridView) pay.findViewById(com.jalrivan.switchcontrol.R.id.charge_grid);
		// Every item whose type matches is clicked, not just the first. If none matches, nothing
		// is clicked and no error is raised, unlike choose.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean) grid.getAdapter().getItem(i)).type
					.equals(String.valueOf(type))) {
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			}
		}
		Host.idle();
	}

	/** Taps the link in a text view. */
	public static void tapLink(View view) {
		CharSequence text = ((TextView) view).getText();
		// Calls onClick on every clickable span in the text, so a text view with several links
		// fires all of them. The view's text must be Spanned or the cast fails.
		for (android.text.style.ClickableSpan span : ((android.text.Spanned) text).getSpans(0, text.length(),
				android.text.style.ClickableSpan.class)) {
			span.onClick(view);
		}
		Host.idle();
	}

	/** The latest alert dialog. */
	public static android.app.AlertDialog alert() {
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(android.app.AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Presses a button of the latest alert dialog. */
	public static void answer(int which) {
		alert().getButton(which).performClick();
		Host.idle();
	}

	/** Fills and sends the activation dialog on its register or login page. */
	public static void activate(android.app.Dialog dialog, int page, String name, String password) {
		// The page id selects the register or login page first. The name and password inputs are
		// each nested EditText views inside the username and password containers.
		dialog.findViewById(page).performClick();
		((android.widget.EditText) dialog.findViewById(com.jalrivan.switchcontrol.R.id.username)
				.findViewById(com.jalrivan.switchcontrol.R.id.EditText)).setText(name);
		((android.widget.EditText) dialog.findViewById(com.jalrivan.switchcontrol.R.id.password)
				.findViewById(com.jalrivan.switchcontrol.R.id.EditText)).setText(password);
		dialog.findViewById(com.jalrivan.switchcontrol.R.id.sure).performClick();
		Host.idle();
	}

	/** The dialog on top. */
	public static android.app.Dialog dialog() {
		return org.robolectric.shadows.ShadowDialog.getLatestDialog();
	}

	/** The view with that tag (the plug-ins build their screens in code). */
	public static View find(Activity screen, String tag) {
		// Searches the whole window, not just the content view, for the first view with that tag.
		return screen.getWindow().getDecorView().findViewWithTag(tag);
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Fails with a ClassCastException if the id does not belong to a TextView.
	 */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
