/*
 * Tests the SMS channels. LianDong (account 3) sends an order SMS, waits for the channel's reply
 * and answers it with the check code. HuaJian (accounts 4 and 5) sends a single SMS. The charge
 * path is tested for both channels. The stub Carrier records each sent SMS as [address, body], can
 * fail sends and supplies the replies, and the IMSI set before opening decides which channels are
 * offered.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stub.Carrier;

@RunWith(RobolectricTestRunner.class)
public class SmsChannelTest {
	private PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	/**
	 * Pays 1 yuan (100 fen) through Button10 on the given SIM, chooses the account and leaves its
	 * tip dialog open.
	 */
	private PayActivity payOneYuan(String imsi, int account) throws Exception {
		flow.sim(imsi).openExample();
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("100");
		PayActivity pay = (PayActivity) flow.press(R.id.Button10);
		PayFlow.choose(pay, account, pay.alivablePayTypes);
		return pay;
	}

	private static void tap(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		Host.idle();
	}

	@Test
	public void lianDongSendsTheOrderThenTheCheckCode() throws Exception {
		PayActivity pay = payOneYuan("460001234567890", 3);
		Dialog tip = PayFlow.dialog();
		assertTrue(PayFlow.text(tip.getWindow().getDecorView(), R.id.ld_tip).contains("1065800800"));
		tap(tip, R.id.ld_sure);
		// This notice from the channel's address holds no code, so the flow has to pass over it
		// and keep waiting for the real reply.
		ContentValues notice = new ContentValues(); // a channel notice with no code comes first
		notice.put("address", Carrier.LIANDONG + "000");
		notice.put("body", "感谢使用，本短信无需回复");
		flow.app.getContentResolver().insert(Uri.parse("content://sms/inbox"), notice);
		String trans = flow.server.lastTrans().id;
		// The order body is "LD001#", then the transaction id, then "F7"; typed amounts use charge
		// point 7.
		assertEquals(Arrays.asList("1065800800", "LD001#" + trans + "F7"), Arrays.asList(Carrier.sent.get(0)));
		PayFlow.wait(5); // sent, and the channel's reply has come
		Dialog reply = PayFlow.dialog();
		assertTrue(PayFlow.text(reply.getWindow().getDecorView(), R.id.ld_tip).contains(Carrier.LIANDONG));
		tap(reply, R.id.ld_sure);
		// The second SMS carries the reply's check code and goes to an address starting with
		// LIANDONG.
		assertEquals(Carrier.lastCheckCode(), Carrier.sent.get(1)[1]);
		assertTrue(Carrier.sent.get(1)[0].startsWith(Carrier.LIANDONG));
		PayFlow.wait(2);
		flow.paidAndDone(pay);
	}

	@Test
	public void lianDongAlreadyRepliedCancelAndTimeout() throws Exception {
		PayActivity pay = payOneYuan("460001234567890", 3);
		tap(PayFlow.dialog(), R.id.ld_sure);
		PayFlow.wait(5);
		tap(PayFlow.dialog(), R.id.ld_replayed); // the user has answered the channel already
		// After ld_replayed no check-code SMS is sent, so only the order SMS is recorded.
		assertEquals(1, Carrier.sent.size());
		flow.paidAndDone(pay);

		Carrier.channelReplies = false;
		pay = payOneYuan("460001234567890", 3);
		tap(PayFlow.dialog(), R.id.ld_sure);
		// Without a reply, a 93-second wait brings up the prompt to keep waiting; declining
		// returns to the channel grid.
		PayFlow.wait(93);
		assertEquals("没有收到确认短信，是否继续等待？", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_grid).getVisibility());

		// A send error from the carrier ends in the send-failure alert.
		Carrier.result = SmsManager.RESULT_ERROR_NO_SERVICE;
		PayFlow.choose(pay, 3, pay.alivablePayTypes);
		tap(PayFlow.dialog(), R.id.ld_sure);
		PayFlow.wait(2);
		assertEquals("短信发送失败", PayFlow.message(PayFlow.alert()));
	}

	@Test
	public void huaJianSendsOneSmsWithItsTransactionId() throws Exception {
		PayActivity pay = payOneYuan("460011234567890", 4);
		// Choosing HuaJian sends command 534 before the tip appears, and this tip hides ld_kefu.
		assertEquals(534, (int) flow.server.commands().get(flow.server.commands().size() - 1));
		Dialog tip = PayFlow.dialog();
		assertEquals(View.GONE, tip.findViewById(R.id.ld_kefu).getVisibility());
		tap(tip, R.id.ld_sure);
		String[] sms = Carrier.sent.get(0);
		assertEquals("1065500101", sms[0]);
		// The body must be "HJ#01#H" followed only by digits.
		assertTrue(sms[1].matches("HJ#01#H\\d+"));
		PayFlow.wait(2);
		flow.paidAndDone(pay);

		Carrier.result = SmsManager.RESULT_ERROR_RADIO_OFF;
		pay = payOneYuan("460011234567890", 4);
		tap(PayFlow.dialog(), R.id.ld_sure);
		PayFlow.wait(2);
		assertEquals("短信发送失败", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);

		PayFlow.choose(pay, 5, pay.alivablePayTypes);
		tap(PayFlow.dialog(), R.id.ld_cancel);
		// The failed send is still recorded and cancelling sends nothing, so the count stays at
		// two.
		assertEquals(2, Carrier.sent.size());
	}

	/** Charges 10 yuan by SMS of that charge type; returns the pay screen. */
	private PayActivity chargeBySms(String imsi, int type) throws Exception {
		flow.sim(imsi);
		PayActivity pay = (PayActivity) flow.activeUser();
		pay.findViewById(R.id.quick_charge).performClick();
		PayFlow.chooseCharge(pay, type);
		View panel = pay.findViewById(R.id.charge_ly5);
		Spinner amounts = (Spinner) panel.findViewById(R.id.charge_amount);
		// Index 2 of the amount spinner is 10 yuan; the listener is called directly with that
		// position.
		assertEquals("10元", amounts.getAdapter().getItem(2));
		amounts.getOnItemSelectedListener().onItemSelected(amounts, null, 2, 2);
		panel.findViewById(R.id.submit1).performClick();
		Host.idle();
		tap(PayFlow.dialog(), R.id.ld_sure);
		return pay;
	}

	private void chargeArrives(PayActivity pay) {
		List<Integer> commands = flow.server.commands();
		// A charge ends with command 520 before its arrival is checked.
		assertEquals(520, (int) commands.get(commands.size() - 1));
		flow.chargeArrives(pay, "10币");
	}

	@Test
	public void lianDongChargeEndsInTheChargeQuery() throws Exception {
		PayActivity pay = chargeBySms("460001234567890", 3);
		String charge = flow.server.lastCharge().id;
		// 1000 is in fen, which is 10 yuan, and the SMS body is "LD010#" followed by the charge
		// id.
		assertEquals(1000, flow.server.lastCharge().amount);
		assertEquals("LD010#" + charge, Carrier.sent.get(0)[1]);
		PayFlow.wait(5);
		tap(PayFlow.dialog(), R.id.ld_sure);
		PayFlow.wait(2);
		chargeArrives(pay);
	}

	@Test
	public void huaJianChargeQueriesItsOwnTransaction() throws Exception {
		PayActivity pay = chargeBySms("460031234567890", 5);
		String charge = flow.server.lastCharge().id;
		assertEquals("HJ#10#" + charge, Carrier.sent.get(0)[1]);
		assertEquals("1065900101", Carrier.sent.get(0)[0]);
		PayFlow.wait(2);
		// HuaJian's last request carries a ChargeTransID equal to the charge id.
		assertEquals(charge, flow.server.requests.get(flow.server.requests.size() - 1).getJSONObject("Body")
				.getString("ChargeTransID"));
		chargeArrives(pay);
	}
}
