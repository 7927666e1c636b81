/*
 * Drives the fast-pay channel (pay account 11) end to end under Robolectric. The pay screen
 * launches a guide activity, which opens the plug-in's page flow. The test taps views on those
 * pages by tag while a stub server records each instruction, fails chosen ones and can be told the
 * bank has been paid. Results travel back one activity at a time: from the page flow to the guide,
 * then to the pay screen, then to the example app.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;
import com.elraria.nmarket.pay.PayFlow;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.FastPayServer;

@RunWith(RobolectricTestRunner.class)
public class FastPayTest {
	/**
	 * Toast that the plug-in shows when any instruction in fastPay.failing fails; the failure test
	 * compares every step against it.
	 */
	private static final String NETWORK = "网络异常，请重试";
	private PayFlow flow;
	private FastPayServer fastPay;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
		// FastPayServer.get() hands back one shared stub, so its instructions, failing set and
		// paid state would carry over between tests unless reset here.
		fastPay = FastPayServer.get();
		fastPay.reset();
	}

	/**
	 * Clicks the tagged view, then idles the host, so the assertions after a tap can read the
	 * toasts and texts it produced. type, below, only sets text.
	 */
	private static void tap(Activity screen, String tag) {
		PayFlow.find(screen, tag).performClick();
		Host.idle();
	}

	private static void type(Activity screen, String tag, String text) {
		((EditText) PayFlow.find(screen, tag)).setText(text);
	}

	/** The plug-in's guide and its page flow, as the pay screen opens them. */
	private Activity[] openPlugin() throws Exception {
		// The guide is launched first and the page flow second, so callers index the result as
		// [guide, pages].
		Activity guider = Host.launchNext();
		Activity pages = Host.launchNext();
		return new Activity[] { guider, pages };
	}

	/** Card entry, then the trade password. */
	private void payWithCard(Activity pages) {
		type(pages, "cardNo", "6225880112345678");
		type(pages, "phoneNo", "13800000000");
		tap(pages, "next");
		type(pages, "password", "123456");
		tap(pages, "pay");
	}

	/** Hands the plug-in's result back through its guide to the pay screen. */
	private void back(Activity[] plugin, Activity pay) {
		// Each deliver passes one activity's result to the activity that started it, so the calls
		// follow the launch chain in reverse.
		tap(plugin[1], "done");
		PayFlow.deliver(plugin[1], plugin[0]);
		PayFlow.deliver(plugin[0], pay);
	}

	@Test
	public void fastPayRunsTheBankCardTasksAndReturnsTheSignedResult() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 11, pay.alivablePayTypes);
		Intent order = shadowOf(flow.app).peekNextStartedActivity();
		assertEquals(GuiderActivity.class.getName(), order.getComponent().getClassName());
		// The request id is the server transaction id with "F1" appended; Button01 opens charge
		// point 1.
		assertEquals(flow.server.lastTrans().id + "F1", order.getStringExtra("requestId"));
		assertEquals("0.10", order.getStringExtra("amount"));
		assertEquals("10011234567", order.getStringExtra("customerNumber"));
		assertNull(order.getStringExtra("hmac")); // MD5Utils names no digest: it signs nothing
		Activity[] plugin = openPlugin();
		assertEquals(FastPaySingleActivity.class, plugin[1].getClass());

		// With empty card and phone fields, bank only shows a toast and sends nothing, which is
		// why the instruction list below has no entry for this tap.
		tap(plugin[1], "bank");
		assertEquals("卡号或手机号不正确", ShadowToast.getTextOfLatestToast());
		type(plugin[1], "cardNo", "6225880112345678");
		type(plugin[1], "phoneNo", "13800000000");
		tap(plugin[1], "balance");
		assertEquals("余额 0.00元", ((TextView) PayFlow.find(plugin[1], "info")).getText().toString());
		tap(plugin[1], "bank");
		assertEquals("招商银行 尾号5678", ((TextView) PayFlow.find(plugin[1], "info")).getText().toString());
		tap(plugin[1], "next");
		assertEquals("招商银行 尾号5678", ((TextView) PayFlow.find(plugin[1], "status")).getText().toString());
		type(plugin[1], "password", "12345");
		tap(plugin[1], "pay");
		assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
		type(plugin[1], "password", "123456");
		// The second pay tap runs poll and queryResult, so the stub must report payment before it;
		// otherwise the page shows the unfinished result seen in the charge test.
		fastPay.markPaid(); // the bank has taken the money
		tap(plugin[1], "pay");
		assertEquals("支付成功", ((TextView) PayFlow.find(plugin[1], "result")).getText().toString());
		// Traced per tap: opening sends openSession; balance sends auth and queryBalance; bank
		// sends auth and queryCard; next sends auth, createOrder and queryCard for the status
		// line; the wrong password sends one verifyPwd; the right one sends verifyPwd, payOrder,
		// confirmOrder, poll and queryResult.
		assertEquals(Arrays.asList("openSession", "auth", "queryBalance", "auth", "queryCard", "auth", "createOrder", "queryCard",
				"verifyPwd", "verifyPwd", "payOrder", "confirmOrder", "poll", "queryResult"), fastPay.instructions);
		tap(plugin[1], "query");
		assertEquals("PAID", ((TextView) PayFlow.find(plugin[1], "result")).getText().toString());

		back(plugin, pay);
		// returnCode "0" and the server's hmac, but the SDK's own hmac is null: the check fails
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void cancelGivesResultCodeOneAndThePayScreenStays() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 11, pay.alivablePayTypes);
		Activity[] plugin = openPlugin();
		type(plugin[1], "cardNo", "6225880112345678");
		type(plugin[1], "phoneNo", "13800000000");
		tap(plugin[1], "next");
		// Cancelling after next has created the order marks it CANCELLED at the stub and makes the
		// page flow return RESULT_CANCEL.
		tap(plugin[1], "cancelOrder");
		assertEquals("CANCELLED", fastPay.lastOrderStatus());
		assertEquals(FastPaySingleActivity.RESULT_CANCEL, PayFlow.deliver(plugin[1], plugin[0]));
		PayFlow.deliver(plugin[0], pay);
		// Once the cancel has travelled back, the pay screen stays open with its channel grid
		// visible, so another channel can be chosen.
		assertTrue(!pay.isFinishing());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_grid).getVisibility());
	}

	@Test
	public void fastPayChargeComesBackAsChargeResult() throws Exception {
		PayActivity pay = (PayActivity) flow.activeUser();
		PayFlow.charge(pay, 11, "8");
		Activity[] plugin = openPlugin();
		// For a charge, the request id is the plain charge id, with no F suffix as on a pay order;
		// 8 yuan arrives as "8.00".
		assertEquals(flow.server.lastCharge().id, plugin[1].getIntent().getStringExtra("requestId"));
		assertEquals("8.00", plugin[1].getIntent().getStringExtra("amount"));
		payWithCard(plugin[1]);
		// markPaid is never called here, so the pay ends unfinished and the refund is refused.
		assertEquals("未完成支付：未完成支付", ((TextView) PayFlow.find(plugin[1], "result")).getText().toString());
		tap(plugin[1], "refund");
		assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
		back(plugin, pay);
		assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void everyTaskReportsANetworkFailure() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		// Set before the channel is chosen, so openSession fails as soon as the plug-in opens and
		// the page flow cancels back.
		fastPay.failing.add("openSession");
		PayFlow.choose(pay, 11, pay.alivablePayTypes);
		Activity[] plugin = openPlugin();
		assertEquals(NETWORK, ShadowToast.getTextOfLatestToast());
		assertEquals(FastPaySingleActivity.RESULT_CANCEL, PayFlow.deliver(plugin[1], plugin[0]));
		PayFlow.deliver(plugin[0], pay);

		fastPay.failing.clear();
		PayFlow.choose(pay, 11, pay.alivablePayTypes);
		plugin = openPlugin();
		type(plugin[1], "cardNo", "6225880112345678");
		type(plugin[1], "phoneNo", "13800000000");
		// Each pair names the instruction to fail and the tag of the button whose tap sends it.
		String[][] cardPage = { { "queryBalance", "balance" }, { "auth", "bank" }, { "queryCard", "bank" },
				{ "createOrder", "next" }, { "auth", "next" } };
		for (String[] step : cardPage) {
			fastPay.failing.add(step[0]);
			// Resetting the toasts first stops a toast from the previous step from satisfying the
			// check. The step name is the assertion message, so a failure shows which instruction
			// it was.
			ShadowToast.reset();
			tap(plugin[1], step[1]);
			assertEquals(step[0], NETWORK, ShadowToast.getTextOfLatestToast());
			fastPay.failing.clear();
		}
		// next also sends queryCard for its status line, so this checks that path apart from the
		// bank tap.
		fastPay.failing.add("queryCard");
		tap(plugin[1], "next");
		assertEquals(NETWORK, ShadowToast.getTextOfLatestToast()); // the card status on the pay page
		type(plugin[1], "password", "123456");
		for (String step : new String[] { "verifyPwd", "payOrder", "confirmOrder", "poll", "queryResult", "cancelOrder" }) {
			fastPay.failing.add(step);
			ShadowToast.reset();
			// Every instruction in this list is sent by the pay button except cancelOrder, which
			// has its own button.
			tap(plugin[1], "cancelOrder".equals(step) ? step : "pay");
			assertEquals(step, NETWORK, ShadowToast.getTextOfLatestToast());
			fastPay.failing.clear();
		}
		tap(plugin[1], "pay");
		for (String[] step : new String[][] { { "queryOrder", "query" }, { "refundOrder", "refund" } }) {
			fastPay.failing.add(step[0]);
			ShadowToast.reset();
			tap(plugin[1], step[1]);
			assertEquals(step[0], NETWORK, ShadowToast.getTextOfLatestToast());
		}
	}
}
