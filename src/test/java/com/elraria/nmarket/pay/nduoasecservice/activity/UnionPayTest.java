/*
 * Drives the card payment plug-in end to end under Robolectric. A PayActivity opened from the
 * example app picks pay type 12, which starts the plug-in's SplashActivity. From there payByCard
 * walks through AddCardActivity and back to the pay screen. Each screen is started through
 * Host.launchNext, and results are handed back with PayFlow.deliver in the reverse order of the
 * launches. The shared BankCardServer decides the outcome: an order id marked paid before the card
 * is submitted ends in RESULT_OK or a balance change, and any other order ends in failure.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.elraria.nmarket.pay.PayFlow;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;
import com.unionpay.upomp.bypay.activity.AddCardActivity;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.BankCardServer;

@RunWith(RobolectricTestRunner.class)
public class UnionPayTest {
	private PayFlow flow;
	/**
	 * Obtained through BankCardServer.get() rather than constructed, so setUp resets it; the
	 * cancel test relies on an empty payments list.
	 */
	private BankCardServer bank;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
		bank = BankCardServer.get();
		bank.reset();
	}

	/** In the plug-in: adds a card, picks the month from its menu and pays; returns to the pay screen. */
	private void payByCard(Activity splash, Activity pay) throws Exception {
		PayFlow.find(splash, "addCard").performClick();
		// The click only asks for AddCardActivity; the activity exists once launchNext starts the
		// pending intent.
		Activity addCard = Host.launchNext();
		assertEquals(AddCardActivity.class, addCard.getClass());
		((EditText) PayFlow.find(addCard, "cardNo")).setText("6222021234567890123");
		((EditText) PayFlow.find(addCard, "phoneNo")).setText("13900000000");
		// The menu is built by hand so the month field's context menu can be read without a long
		// press; it must hold one entry per month.
		ContextMenuBuilder menu = new ContextMenuBuilder(addCard);
		PayFlow.find(addCard, "month").createContextMenu(menu);
		assertEquals(12, menu.size());
		// Item ids count from zero: id 5 is the sixth entry, which the field then shows as "06".
		menu.performIdentifierAction(5, 0); // June
		assertEquals("06", ((TextView) PayFlow.find(addCard, "month")).getText().toString());
		PayFlow.find(addCard, "pay").performClick();
		// Runs what the pay click posted to the main looper, so the bank's answer is in before the
		// results are handed back.
		Host.idle();
		// Results go back one screen at a time: the card screen's result goes to the splash
		// screen, then the splash screen's result goes to the pay screen.
		PayFlow.deliver(addCard, splash);
		PayFlow.deliver(splash, pay);
	}

	@Test
	public void hanXinPayEndsByTheBanksAnswer() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 12, pay.alivablePayTypes);
		Activity splash = Host.launchNext();
		assertEquals(SplashActivity.class, splash.getClass());
		assertTrue(((TextView) PayFlow.find(splash, "order")).getText().toString().endsWith("0.10元"));
		payByCard(splash, pay); // not paid by the bank
		// Nothing was marked paid at the bank, so the pay screen hands RESULT_CANCELED to the
		// example app and shows the failure toast.
		assertEquals(Activity.RESULT_CANCELED, PayFlow.deliver(pay, flow.example));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 12, pay.alivablePayTypes);
		splash = Host.launchNext();
		// The plug-in's merchant order id is the server's transaction id with "F1" appended;
		// marking it paid first makes this second attempt succeed.
		String order = flow.server.lastTrans().id + "F1";
		bank.markPaid(order);
		payByCard(splash, pay);
		// Index 1 because the first, unpaid attempt also left an entry at index 0; the entry
		// carries the order id and the month picked in payByCard.
		assertEquals(order, bank.payments.get(1).get("merchantOrderId"));
		assertEquals("06", bank.payments.get(1).get("month"));
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void cancelInThePluginCancelsThePayment() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 12, pay.alivablePayTypes);
		Activity splash = Host.launchNext();
		// Cancelling on the splash screen, before any card is added, must send nothing to the
		// bank.
		PayFlow.find(splash, "cancel").performClick();
		PayFlow.deliver(splash, pay);
		assertTrue(bank.payments.isEmpty());
		assertEquals(Activity.RESULT_CANCELED, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void hanXinChargeAddsToTheBalance() throws Exception {
		PayActivity pay = (PayActivity) flow.activeUser();
		PayFlow.charge(pay, 12, "8");
		Activity splash = Host.launchNext();
		// A charge is matched at the bank by the charge id itself, with no suffix.
		String charge = flow.server.lastCharge().id;
		bank.markPaid(charge);
		payByCard(splash, pay);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals("8币", PayFlow.text(pay, R.id.tv_balance));
		assertEquals(View.VISIBLE, pay.main1.getVisibility());

		// The second charge of 3 is never marked paid, so it ends with the failure toast.
		PayFlow.charge(pay, 12, "3");
		payByCard(Host.launchNext(), pay);
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
	}
}
