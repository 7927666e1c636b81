/*
 * Covers the pay session as the example app sees it. This includes what each button opens, the
 * order of server commands when a session starts, and starting over when keys or users are
 * unknown. It also covers the main screen, update announcements, fee choice, owned items, menu
 * panels and the statistics report. Command lists are compared whole because their order is what
 * is being tested, and flow.server.requests is cleared between phases so each list starts fresh.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.api.android.PayProxyActivity;
import com.elraria.nmarket.pay.api.android.PayRequest;
import com.elraria.nmarket.pay.api.android.PayUtil;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PaySessionTest {
	private PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	/** Leaves the pay screen by its exit menu; returns the result code the example gets. */
	private int exit(Activity pay) {
		// Every test leaves the screen through this exit, so the next press starts a new session.
		pay.findViewById(R.id.main_menu5).performClick();
		Host.idle();
		return PayFlow.deliver(pay, flow.example);
	}

	@Test
	public void exampleButtonsOpenThePayScreenWithTheirChargePointAndPrice() throws Exception {
		int[] buttons = { R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04, R.id.Button05, R.id.Button06 };
		// Button01 to Button06 open charge points 1 to 6, all priced "10" and each with a
		// non-empty sign.
		for (int i = 0; i < buttons.length; i++) {
			PayActivity pay = (PayActivity) flow.press(buttons[i]);
			assertEquals(i + 1, pay.ChargePoint);
			assertEquals("10", pay.getIntent().getStringExtra("price"));
			assertFalse(pay.getIntent().getStringExtra("signvalue").isEmpty());
			exit(pay);
		}
		// With the amount field empty, Button10 only shows a toast, and launchNext returns null
		// because nothing started; an 11-digit amount is refused the same way.
		flow.example.findViewById(R.id.Button10).performClick();
		assertEquals("请输入收费金额", ShadowToast.getTextOfLatestToast());
		assertNull(Host.launchNext());
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("99999999999");
		flow.example.findViewById(R.id.Button10).performClick();
		assertNull(Host.launchNext());

		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("250");
		// 250 fen is shown as "2.5元" and uses charge point 7, the one for typed amounts.
		PayActivity pay = (PayActivity) flow.press(R.id.Button10);
		assertEquals(7, pay.ChargePoint);
		assertEquals("2.5元", PayFlow.text(pay, R.id.tv_price));
		exit(pay);

		PayRequest partial = new PayRequest(flow.example); // a caller that leaves out the quantity
		partial.addParam("ChargePoint", 1);
		partial.addParam("price", 10);
		// The proxy is started with an intent that has no pay extras; it finishes at once with a
		// failure toast.
		flow.example.startActivityForResult(new Intent(flow.example, PayProxyActivity.class), 199);
		assertTrue(Host.launchNext().isFinishing());
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		flow.example.findViewById(R.id.Button07).performClick();
		assertTrue(flow.example.isFinishing());
	}

	@Test
	public void sessionRegistersFirstThenAuthenticates() throws Exception {
		exit(flow.press(R.id.Button01));
		// On the first session 769, 1, 17 and 6 come before 258 and the exit's 2; the second
		// session, with keys stored, starts with 1 and 7 instead.
		assertEquals(Arrays.asList(769, 1, 17, 6, 258, 2), flow.server.commands());
		flow.server.requests.clear();
		exit(flow.press(R.id.Button01));
		assertEquals(Arrays.asList(1, 7, 258, 2), flow.server.commands());
		// After the clear, the request at index 1 is the 7 command, and it carries AuthType 5.
		assertEquals(5, flow.server.requests.get(1).getJSONObject("Body").getInt("AuthType"));
	}

	@Test
	public void staleKeysInitialiseAgain() throws Exception {
		exit(flow.press(R.id.Button01));
		flow.server.reset(); // the server no longer knows this terminal's keys: NACK
		exit(flow.press(R.id.Button01));
		// The 1 sent with the old keys is refused, so the whole first-session sequence from 769
		// follows it.
		assertEquals(Arrays.asList(1, 769, 1, 17, 6, 258, 2), flow.server.commands());

		flow.server.requests.clear();
		flow.server.forgetUsers(); // nor its user: USER_AUTH answers 15
		exit(flow.press(R.id.Button01));
		// Here 1 succeeds but 7 does not, and the sequence again starts over from 769.
		assertEquals(Arrays.asList(1, 7, 769, 1, 17, 6, 258, 2), flow.server.commands());
	}

	@Test
	public void mainScreenShowsTheProductAndTheChannels() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		assertEquals("示例应用", PayFlow.text(pay, R.id.tv_content));
		assertEquals("金币一份", PayFlow.text(pay, R.id.tv_pay_name));
		assertEquals("示例开发者", PayFlow.text(pay, R.id.tv_cpname));
		assertEquals("0.1元", PayFlow.text(pay, R.id.tv_fee));
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_user_active_btn).getVisibility());
		assertEquals(View.GONE, pay.findViewById(R.id.tv_username).getVisibility());
		// The channel list at 0.1 yuan when no SIM has been set.
		assertEquals(Arrays.asList(1, 7, 9, 11, 12), channels(pay));

		View cpLine = pay.findViewById(R.id.main_cp_ly);
		assertEquals(View.GONE, cpLine.getVisibility());
		// main_arrow opens the line and main_arrow_down closes it; while the line is open, that
		// icon uses the up drawable.
		pay.findViewById(R.id.main_arrow).performClick();
		assertEquals(View.VISIBLE, cpLine.getVisibility());
		assertEquals(R.drawable.appchina_pay_arrow_up,
				shadowOf(((android.widget.ImageView) pay.findViewById(R.id.main_arrow_down)).getDrawable()).getCreatedFromResId());
		pay.findViewById(R.id.main_arrow_down).performClick();
		assertEquals(View.GONE, cpLine.getVisibility());
	}

	@Test
	public void newerClientIsAnnouncedAndOkGoesOn() throws Exception {
		flow.server.announceClient(flow.server.base() + "/client.apk", false);
		Activity pay = flow.press(R.id.Button01);
		// When the announced update is not forced, no dialog appears and the screen loads as
		// usual.
		assertEquals("0.1元", PayFlow.text(pay, R.id.tv_fee)); // an optional update is not offered here
		exit(pay);
		flow.server.announceClient(flow.server.base() + "/client.apk", true);
		pay = flow.press(R.id.Button01);
		assertEquals("当前版本已过期，请更新应用", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		// Accepting the forced-update alert lets the session go on to 258, and the fee is still
		// shown.
		assertEquals(258, (int) flow.server.commands().get(flow.server.commands().size() - 1));
		assertEquals("0.1元", PayFlow.text(pay, R.id.tv_fee));
	}

	@Test
	public void chosenFeeSetsThePriceAndGoesOutWithThePayment() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button04);
		PayFlow.tapLink(pay.findViewById(R.id.pay_user_active_btn));
		PayFlow.activate(PayFlow.dialog(), R.id.user_reg, "player1", "secret1");
		android.widget.Spinner fees = (android.widget.Spinner) pay.findViewById(R.id.sp_fee);
		assertEquals("包月会员 3个月 0.30元", fees.getAdapter().getItem(1));
		assertEquals("0.1元", PayFlow.text(pay, R.id.tv_price));
		// Worked example: the entry at index 1 reads 0.30 yuan. Selecting it changes the price to
		// 0.3 yuan, and the order sent when account 9 is chosen carries FeeID F4_2 and a Price of
		// 30 fen.
		fees.setSelection(1);
		Host.idle();
		assertEquals("0.3元", PayFlow.text(pay, R.id.tv_price));
		PayFlow.choose(pay, 9, pay.alivablePayTypes);
		JSONObject order = flow.server.requests.get(flow.server.requests.size() - 1).getJSONObject("Body");
		assertEquals("F4_2", order.getString("FeeID"));
		assertEquals(30, order.getInt("Price"));
	}

	/**
	 * Lists the pay account of each offered channel in the screen's order, so a single equals
	 * checks both which channels are offered and their order.
	 */
	static java.util.List<Integer> channels(PayActivity pay) {
		java.util.List<Integer> channels = new java.util.ArrayList<Integer>();
		for (Object type : pay.alivablePayTypes) {
			channels.add(((com.elraria.nmarket.pay.message.paramlist.PaytypeSchema) type).getPayAccount());
		}
		return channels;
	}

	@Test
	public void channelsFollowTheConfigTheSimAndThePrice() throws Exception {
		// The SIM is set before the example opens, so the channel list is built for that SIM.
		flow.sim("460001234567890").openExample();
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("100");
		PayActivity pay = (PayActivity) flow.press(R.id.Button10);
		// Compared with the list without a SIM, 1 yuan on this SIM adds channels 3, 4 and 5.
		assertEquals(Arrays.asList(1, 3, 4, 5, 7, 9, 11, 12), channels(pay)); // LianDong: China Mobile SIM
		exit(pay);

		flow.sim("460011234567890");
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("1000");
		pay = (PayActivity) flow.press(R.id.Button10);
		// card of 10 yuan, Unicom SMS of 10 yuan, game card for whole yuan from 5
		assertEquals(Arrays.asList(1, 2, 4, 5, 7, 8, 9, 11, 12), channels(pay));
		exit(pay);

		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("450");
		pay = (PayActivity) flow.press(R.id.Button10);
		// 4.5 yuan meets none of the amount rules in the comment above, which leaves the list seen
		// without a SIM.
		assertEquals(Arrays.asList(1, 7, 9, 11, 12), channels(pay));
	}

	@Test
	public void ownedItemIsNotPricedAgain() throws Exception {
		exit(flow.press(R.id.Button05));
		// Marking the first Button05 transaction paid makes the server treat the item as owned on
		// the next press.
		flow.server.markPaid(flow.server.lastTrans().id);

		Activity pay = flow.press(R.id.Button05); // the server says it is owned
		assertTrue(PayFlow.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_msg).contains("买断"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));

		flow.server.requests.clear();
		pay = flow.press(R.id.Button05); // now from the local cache, without the server
		// No command at all shows that ownership came from the local cache.
		assertTrue(flow.server.commands().isEmpty());
		android.app.Dialog notice = ShadowDialog.getLatestDialog();
		((android.widget.CheckBox) notice.findViewById(R.id.rb_tip)).setChecked(true);
		notice.findViewById(R.id.btn_sure).performClick();
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));

		pay = flow.press(R.id.Button05); // the notice is not shown again
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void menuPanelsBackAndCancel() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		pay.findViewById(R.id.main_menu1).performClick();
		assertEquals(View.VISIBLE, pay.findViewById(R.id.main_cpinfo).getVisibility());
		assertEquals("400-000-0000", PayFlow.text(pay, R.id.main_cp_phone_text));
		// The company info panel hides itself after 5 seconds.
		PayFlow.wait(5);
		assertEquals(View.GONE, pay.findViewById(R.id.main_cpinfo).getVisibility());

		pay.findViewById(R.id.main_menu2).performClick();
		assertEquals(View.VISIBLE, pay.tab2Ly.getVisibility());
		assertEquals("道具购买后立即到账，如有问题请联系客服。", PayFlow.text(pay, R.id.cp_help));
		pay.findViewById(R.id.pay_back_btn).performClick();
		assertEquals(View.VISIBLE, pay.tab1Ly.getVisibility());

		// The back key asks for confirmation; accepting gives the caller RESULT_CANCELED.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出支付吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(Activity.RESULT_CANCELED, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void closingEndsTheSessionAndReportsTheTransaction() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		pay.findViewById(R.id.main_title).performLongClick();
		// A long press on the title shows the build string as a toast.
		assertEquals("Elraria_v3.0.15_2012-07-31 10:53", ShadowToast.getTextOfLatestToast());
		exit(pay);
		// The last command of a closed session is 2.
		assertEquals(2, (int) flow.server.commands().get(flow.server.commands().size() - 1));
		JSONObject report = report(0);
		assertEquals("10000100000002100001", report.getString("waresid"));
		assertEquals(1, report.getInt("chargepoint"));
		assertEquals(flow.server.lastTrans().id, report.getString("transid"));
		assertEquals("1", report.getString("result")); // cancelled

		exit(flow.press(R.id.Button05));
		flow.server.markPaid(flow.server.lastTrans().id);
		Activity owned = flow.press(R.id.Button05); // already bought: a success at once
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(owned, flow.example));
		// Reports are numbered in the order they were posted: 0 from the first exit, 1 from the
		// Button05 exit and 2 from the owned item, whose result is "0".
		assertEquals("0", report(2).getString("result"));
	}

	/** The n-th statistics report posted, once it has arrived. */
	private JSONObject report(int n) throws Exception {
		// Polls every 50 ms for at most 100 rounds, about 5 seconds in all, until report n has
		// arrived, then parses it.
		for (int i = 0; i < 100 && flow.server.statistics.size() <= n; i++) {
			Thread.sleep(50);
		}
		return new JSONObject(flow.server.statistics.get(n));
	}
}
