/*
 * Tests the two wallet channels of the pay screen for both buying and charging the balance: pay
 * type 1 goes through MobileSecurePayer and pay type 9 goes through TenpayServiceHelper. The tests
 * steer each wallet through its static fields nextStatus, nextInfo and tamper, and read what it
 * was sent from lastOrder or lastParams. flow.server records the commands and requests the app
 * sends, so a test checks both what the user sees and what reached the server.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alipay.android.app.MobileSecurePayer;
import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;
import com.tenpay.android.service.TenpayServiceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	private PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	@Test
	public void alipayPaysWhenTheWalletSaysPaidAndSigned() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 1, pay.alivablePayTypes);
		String trans = flow.server.lastTrans().id;
		// The signed order carries the transaction id plus "F1", the app name, the ware, the price
		// 0.10 and then the signature, in this fixed order.
		assertTrue(MobileSecurePayer.lastOrder.startsWith("out_trade_no=\"" + trans + "F1\"&subject=\"示例应用\"&body=\"金币一份\"&total_fee=\"0.10\"&sign=\""));
		PayFlow.wait(1); // the user cancels in the wallet: the pay screen stays
		assertFalse(pay.isFinishing());
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_grid).getVisibility());

		// With the success status but a tampered signature, the app must show the signature
		// failure alert and never send command 272 to the server.
		MobileSecurePayer.nextStatus = "9000";
		MobileSecurePayer.tamper = true;
		PayFlow.choose(pay, 1, pay.alivablePayTypes);
		PayFlow.wait(1);
		assertEquals("签名校验失败", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(flow.server.commands().contains(272));

		// Static fields keep their values between choices, so tamper is cleared by hand before the
		// last, untampered attempt.
		MobileSecurePayer.tamper = false;
		PayFlow.choose(pay, 1, pay.alivablePayTypes);
		PayFlow.wait(1);
		flow.paidAndDone(pay);
	}

	@Test
	public void tenpayPaysWithTheServerToken() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		PayFlow.choose(pay, 9, pay.alivablePayTypes);
		List<Integer> commands = flow.server.commands();
		// Choosing this channel first sends command 544 to the server. It then passes the returned
		// token, which starts with "TP", to TenpayServiceHelper together with the merchant id and
		// the caller package.
		assertEquals(544, (int) commands.get(commands.size() - 1));
		assertTrue(((String) TenpayServiceHelper.lastParams.get("token_id")).startsWith("TP"));
		assertEquals("1200000001", TenpayServiceHelper.lastParams.get("bargainor_id"));
		assertEquals("com.jalrivan.switchcontrol", TenpayServiceHelper.lastParams.get("caller"));
		PayFlow.wait(1); // cancelled in Tenpay: nothing happens
		assertFalse(pay.isFinishing());

		TenpayServiceHelper.nextStatus = "66200001";
		// A non-zero status makes the app show nextInfo as the alert message.
		TenpayServiceHelper.nextInfo = "财付通余额不足";
		PayFlow.choose(pay, 9, pay.alivablePayTypes);
		PayFlow.wait(1);
		assertEquals("财付通余额不足", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);

		// Without the stored merchant id the alert comes up at once, with no wait, so the check
		// runs before TenpayServiceHelper is called.
		new PreferencesHelper(pay).remove("tenpay_bargainor_id");
		PayFlow.choose(pay, 9, pay.alivablePayTypes);
		assertEquals("财付通商户信息缺失", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);
		// main_menu5 ends the pay screen, and its result is handed to the example app, so the next
		// press opens a new PayActivity.
		pay.findViewById(R.id.main_menu5).performClick();
		PayFlow.deliver(pay, flow.example);

		TenpayServiceHelper.nextStatus = "0";
		pay = (PayActivity) flow.press(R.id.Button01); // CONFIG is fetched again only for a new version
		// The merchant id has to be put back by hand, because the new screen does not fetch it
		// again.
		new PreferencesHelper(pay).put("tenpay_bargainor_id", "1200000001");
		PayFlow.choose(pay, 9, pay.alivablePayTypes);
		PayFlow.wait(1);
		flow.paidAndDone(pay);
	}

	/** Opens the amount entry of a charge channel as an activated user. */
	private PayActivity chargeEntry(int type) throws Exception {
		PayActivity pay = (PayActivity) flow.activeUser();
		pay.findViewById(R.id.quick_charge).performClick();
		PayFlow.chooseCharge(pay, type);
		return pay;
	}

	@Test
	public void alipayChargeChecksTheAmount() throws Exception {
		PayActivity pay = chargeEntry(1);
		// Each refused input shows its toast, and no charge is created: command 536 never reaches
		// the server.
		String[][] refused = { { "", "请输入充值金额" }, { "0", "充值金额太小" }, { "1001", "充值金额太小" },
				{ "1.2.3", "充值金额格式不对" } };
		for (String[] input : refused) {
			PayFlow.enterAmount(pay, input[0]);
			assertEquals(input[1], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(flow.server.commands().contains(536));

		MobileSecurePayer.nextStatus = "9000";
		PayFlow.enterAmount(pay, "4.99");
		// The amount is kept in fen: 4.99 becomes 499.
		assertEquals(499, flow.server.lastCharge().amount); // rounded to the fen, not cut
		// For a charge, the charge id alone is the wallet's order number.
		assertTrue(MobileSecurePayer.lastOrder.contains("out_trade_no=\"" + flow.server.lastCharge().id + "\""));
		PayFlow.wait(1);
		flow.chargeArrives(pay, "4.99币");
	}

	@Test
	public void tenpayChargeEndsInTheChargeQuery() throws Exception {
		PayActivity pay = chargeEntry(9);
		TenpayServiceHelper.nextStatus = "0";
		PayFlow.enterAmount(pay, "12.5");
		// 12.5 becomes 1250 both in the charge record and in the Price of the last request body;
		// the balance then shows it with two decimals.
		assertEquals(1250, flow.server.lastCharge().amount);
		assertEquals(1250, flow.server.requests.get(flow.server.requests.size() - 1).getJSONObject("Body").getInt("Price"));
		PayFlow.wait(1);
		flow.chargeArrives(pay, "12.50币");
	}
}
