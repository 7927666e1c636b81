/*
 * Exercises the pay screen's account paths against the stub PayServer. These are a free product,
 * balance pay after activation, prepaid card pay with the result polled, registration prompts,
 * activation input checks and trade-password retries. Each test opens the pay screen from a button
 * of the example app, acts on its views and dialogs, then checks the screen and the command
 * numbers the server recorded. A result is read by delivering the pay screen's result back to the
 * example activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.api.android.PayUtil;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {
	private PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	/**
	 * The amount is typed in fen, so "1000" opens a 10 yuan pay through Button10. The example is
	 * opened only when missing, so payByCard can run twice in one test.
	 */
	private PayActivity amount(String fen) throws Exception {
		if (flow.example == null) {
			flow.openExample();
		}
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText(fen);
		return (PayActivity) flow.press(R.id.Button10);
	}

	@Test
	public void freeProductIsConfirmedAndSigned() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button03);
		ViewGroup confirm = (ViewGroup) pay.findViewById(R.id.pay_btn_ly);
		assertEquals("确定", PayFlow.text(confirm, R.id.pay_btn_text));
		confirm.getChildAt(0).performClick();
		Host.idle();
		// Confirming a free product must still send command 259 before the result is delivered.
		assertTrue(flow.server.commands().contains(259));
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
		Intent result = shadowOf(pay).getResultIntent();
		String sign = result.getStringExtra("signvalue");
		// The sign passes only for its own product id; a prefixed sign and a null sign are both
		// refused.
		assertTrue(PayUtil.isLegalSign(sign, "test00003", flow.app));
		assertFalse(PayUtil.isLegalSign(sign, "test00004", flow.app));
		assertFalse(PayUtil.isLegalSign("00" + sign, "test00003", flow.app));
		assertFalse(PayUtil.isLegalSign(null, "test00003", flow.app));
	}

	@Test
	public void balancePayNeedsActivationAndEnoughBalance() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		// With no activated account, choosing balance pay (account 7) first asks for activation.
		PayFlow.choose(pay, 7, pay.alivablePayTypes);
		assertEquals("使用余额支付需要先激活账号，是否现在激活？", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		PayFlow.activate(PayFlow.dialog(), R.id.user_reg, "player1", "secret1");
		assertEquals("player1", PayFlow.text(pay, R.id.tv_username));

		PayFlow.choose(pay, 7, pay.alivablePayTypes);
		// After activation the balance is 0, so the full 0.1 yuan is shown as still needed and the
		// main2 panel appears.
		assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, pay.main2.getVisibility());
		assertTrue(PayFlow.text(pay, R.id.ld_tip).contains("还需要0.1元"));
		pay.findViewById(R.id.main_menu5).performClick();
		PayFlow.deliver(pay, flow.example);

		PayServer.User user = flow.server.lastUser();
		// Worked numbers: 25 is credited and shown as 0.25 coins. The pay costs 0.10, and 25 − 10
		// leaves 15 in user.balance.
		flow.server.credit(user, 25);
		pay = (PayActivity) flow.press(R.id.Button01);
		assertEquals("0.25币", PayFlow.text(pay, R.id.tv_balance));
		PayFlow.choose(pay, 7, pay.alivablePayTypes);
		assertTrue(PayFlow.text(PayFlow.dialog().getWindow().getDecorView(), R.id.dlg_tip).startsWith("本次需支付0.10币（1元=1币）"));
		PayFlow.dialog().findViewById(R.id.dlg_sure).performClick();
		Host.idle();
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
		assertEquals(15, user.balance);
	}

	/** Pays 10 yuan with a prepaid card; the pay result is then polled. */
	private PayActivity payByCard() throws Exception {
		PayActivity pay = amount("1000");
		PayFlow.choose(pay, 2, pay.alivablePayTypes);
		((EditText) pay.findViewById(R.id.szf_card_no)).setText("1234567890");
		((EditText) pay.findViewById(R.id.szf_card_psd)).setText("12345678");
		pay.findViewById(R.id.submit).performClick();
		Host.idle();
		return pay;
	}

	@Test
	public void payResultIsPolledUntilPaid() throws Exception {
		PayActivity pay = payByCard();
		// Six waits of 3 seconds give exactly six 272 commands before the timeout alert.
		for (int i = 0; i < 6; i++) {
			PayFlow.wait(3);
		}
		assertEquals(6, count(flow.server.commands(), 272));
		assertEquals("查询支付结果超时", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE); // query again
		// The transaction is marked paid only after the positive answer, so the paid result comes
		// from the restarted polling.
		flow.server.markPaid(flow.server.lastTrans().id);
		PayFlow.wait(3);
		// paid: the user is asked once a day to register
		assertEquals("注册账号后换手机也能找回已买的商品，现在注册吗？", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));

		// A second card pay in the same test: the registration question is not repeated, so the
		// screen finishes as soon as the pay is reported paid.
		pay = payByCard();
		flow.server.markPaid(flow.server.lastTrans().id);
		PayFlow.wait(3);
		assertTrue(pay.isFinishing()); // not asked again today
		assertEquals(Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void failedPayResultEndsInFailure() throws Exception {
		PayActivity pay = payByCard();
		flow.server.markFailed(flow.server.lastTrans().id);
		PayFlow.wait(3);
		assertEquals("支付失败", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_CANCELED, PayFlow.deliver(pay, flow.example));
	}

	/**
	 * Counts how often one command occurs. For example, [1, 272, 272, 2] with 272 gives 2, and an
	 * empty list gives 0.
	 */
	static int count(List<Integer> commands, int command) {
		int n = 0;
		for (int c : commands) {
			n += c == command ? 1 : 0;
		}
		return n;
	}

	@Test
	public void registrationIsAskedForListedFeeTypes() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button04); // monthly: fee type 3 in reg_fee_type
		// Choosing account 1 for this product leads to the same activation prompt as balance pay;
		// accepting it shows the first activation panel.
		PayFlow.choose(pay, 1, pay.alivablePayTypes);
		assertEquals("使用余额支付需要先激活账号，是否现在激活？", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, PayFlow.dialog().findViewById(R.id.active_ly1).getVisibility());
	}

	@Test
	public void activationChecksItsInputAndLogsIn() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.tapLink(pay.findViewById(R.id.pay_user_active_btn));
		Dialog dialog = PayFlow.dialog();
		dialog.findViewById(R.id.user_reg).performClick();
		Host.idle(); // wide enough for its fields and labels
		// widthPixels * 9 / 10 multiplies before dividing, so 1080 pixels gives 972; dividing
		// first would give 0 in integer arithmetic.
		assertTrue(dialog.getWindow().getDecorView().getWidth() >= pay.getResources().getDisplayMetrics().widthPixels * 9 / 10);
		// Each row holds an account, a password and the expected toast. The rows cover each empty
		// field, 3 characters against a minimum of 4, and 5 against a minimum of 6.
		String[][] refused = { { "", "secret1", "账号不能为空" }, { "player", "", "密码不能为空" },
				{ "abc", "secret1", "账号至少需要4个字符" }, { "player", "12345", "密码至少需要6个字符" } };
		for (String[] input : refused) {
			PayFlow.activate(dialog, R.id.user_login, input[0], input[1]);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the refused inputs may reach the server, so command 23, which the login below
		// sends, must be absent.
		assertFalse(flow.server.commands().contains(23));

		PayServer.User other = flow.server.addUser("player2", "secret2");
		PayFlow.activate(dialog, R.id.user_login, "player2", "secret2");
		List<Integer> commands = flow.server.commands();
		assertEquals(23, (int) commands.get(commands.size() - 2));
		assertEquals(258, (int) commands.get(commands.size() - 1)); // new device DC: priced again
		// This reads the request at the same index as the 23 command; its text must not hold the
		// plain password.
		assertFalse(flow.server.requests.get(commands.size() - 2).toString().contains("secret2"));
		assertEquals("player2", PayFlow.text(pay, R.id.tv_username));
		// The transaction opened after login belongs to the user who just logged in.
		assertEquals(other, flow.server.lastTrans().user);
	}

	@Test
	public void tradePasswordIsAskedAgainUntilRight() throws Exception {
		// A first visit creates the user on the server; only after that can its trade password be
		// set and the request log cleared.
		PayFlow.deliver(exitAfterOpen(), flow.example);
		flow.server.lastUser().tradePassword = "right123";
		flow.server.requests.clear();
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		assertEquals("交易密码错误，请重试！", ShadowToast.getTextOfLatestToast());
		for (String password : new String[] { "wrong123", "right123" }) {
			((EditText) PayFlow.alert().findViewById(R.id.et_pwd)).setText(password);
			PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		}
		// After the clear, index 0 is command 1, index 1 is the auth that fails on opening, and
		// index 2 is the retry sent with the first typed password.
		assertTrue(flow.server.requests.get(2).getJSONObject("Body").has("Password"));
		assertEquals(java.util.Arrays.asList(1, 7, 7, 7, 258), flow.server.commands());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_grid).getVisibility());
	}

	/**
	 * Opens the pay screen and leaves by the exit menu; the caller delivers the result.
	 */
	private Activity exitAfterOpen() throws Exception {
		Activity pay = flow.press(R.id.Button01);
		pay.findViewById(R.id.main_menu5).performClick();
		return pay;
	}
}
