/*
 * Robolectric tests of the charge and history screens of PayActivity, driven through PayFlow
 * against the stub PayServer. Each test gets a fresh flow. The tests open the charge screen, pick
 * a channel from its grid, fill the channel's panel and submit. They then check the toasts,
 * dialogs, the command ids the server received and the balance after the server reports the
 * charge. chargeTypes, select and scrollListener read or drive widget state that the screens do
 * not expose directly.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.nduoasecservice.activity.bean.ItemBean;
import com.elraria.nmarket.pay.nduoasecservice.utils.PreferencesHelper;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.PayServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {
	private PayFlow flow;

	@Before
	public void setUp() throws Exception {
		flow = new PayFlow();
	}

	/**
	 * Returns the channel type of each grid item, in grid order, as integers. The item's type is
	 * stored as a string, so a non-numeric type would fail to parse here.
	 */
	static List<Integer> chargeTypes(PayActivity pay) {
		List<Integer> types = new ArrayList<Integer>();
		android.widget.Adapter grid = ((GridView) pay.findViewById(R.id.charge_grid)).getAdapter();
		for (int i = 0; i < grid.getCount(); i++) {
			types.add(Integer.parseInt(((ItemBean) grid.getItem(i)).type));
		}
		return types;
	}

	private static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		// The listener is called directly as well, so the panel's reaction to the new position is
		// in place before the next assertion.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	@Test
	public void chargeScreenOpensFromItsEntriesAndGoesBack() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		// Before activation, quick charge only asks whether to activate. Declining and then
		// main_menu5 closes the screen, and its result is handed back.
		pay.findViewById(R.id.quick_charge).performClick(); // not active yet: activation first
		assertEquals("使用余额支付需要先激活账号，是否现在激活？", PayFlow.message(PayFlow.alert()));
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE);
		pay.findViewById(R.id.main_menu5).performClick();
		PayFlow.deliver(pay, flow.example);

		pay = (PayActivity) flow.activeUser();
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_user_charge).getVisibility());
		PayFlow.tapLink(pay.findViewById(R.id.pay_user_charge));
		assertEquals(View.VISIBLE, pay.main2.getVisibility());
		// Without a subscriber id, type 3 is missing from the grid. The test's note calls this SMS
		// charging.
		assertEquals(Arrays.asList(1, 2, 8, 9, 11, 12), chargeTypes(pay)); // no SIM: no SMS charging
		pay.findViewById(R.id.cancel).performClick();
		assertEquals(View.VISIBLE, pay.main1.getVisibility());

		// After a subscriber id is set, opening the charge screen again adds type 3 in order,
		// between 2 and 8.
		flow.sim("460001234567890");
		pay.findViewById(R.id.quick_charge).performClick();
		assertEquals(Arrays.asList(1, 2, 3, 8, 9, 11, 12), chargeTypes(pay));
	}

	@Test
	public void cardChargeFollowsTheCardRulesAndWaitsForTheMoney() throws Exception {
		PayActivity pay = (PayActivity) flow.activeUser();
		pay.findViewById(R.id.quick_charge).performClick();
		PayFlow.chooseCharge(pay, 2);
		View panel = pay.findViewById(R.id.charge_ly3);
		// Position 1 of the card type spinner selects the rule the following checks expect: a
		// 15-digit card number and a 19-digit password.
		select((Spinner) panel.findViewById(R.id.szf_card_type), 1); // Unicom card: 15 digits, password 19
		Spinner amounts = (Spinner) panel.findViewById(R.id.szf_card_deno);
		assertEquals("20元", amounts.getAdapter().getItem(0));
		select(amounts, 1);
		// Position 1 of the amount spinner is 30, and it yields 30 coins. The server later records
		// this as 3000, so the charge amount is sent in hundredths.
		assertEquals("可得：30币", PayFlow.text(panel, R.id.total));
		EditText number = (EditText) panel.findViewById(R.id.szf_card_no);
		EditText password = (EditText) panel.findViewById(R.id.szf_card_psd);
		number.setText("1234567890");
		password.setText("1234567890123456789");
		panel.findViewById(R.id.submit2).performClick();
		// A 10-digit card number is refused before the password is checked, even though the
		// password is the right length.
		assertEquals("卡号长度不对", ShadowToast.getTextOfLatestToast());
		number.setText("123456789012345");
		password.setText("123456789");
		panel.findViewById(R.id.submit2).performClick();
		assertEquals("密码长度不对", ShadowToast.getTextOfLatestToast());
		// Neither refused attempt reached the server, because 536 is never recorded.
		assertTrue(!flow.server.commands().contains(536));

		password.setText("1234567890123456789");
		panel.findViewById(R.id.submit2).performClick();
		Host.idle();
		List<Integer> commands = flow.server.commands();
		// Only the last three commands are compared, because activation sent earlier commands to
		// the same server.
		assertEquals(Arrays.asList(536, 533, 520), commands.subList(commands.size() - 3, commands.size()));
		PayServer.Charge charge = flow.server.lastCharge();
		assertEquals(3000, charge.amount);
		assertEquals("123456789012345", charge.card);
		// The requests list shares its index with the commands list, so size() - 2 is the 533
		// request. The raw password must not appear anywhere in its JSON text.
		assertTrue(!flow.server.requests.get(commands.size() - 2).toString().contains("1234567890123456789"));

		// not arrived yet: query now or wait
		assertEquals("充值结果还未返回，是否立即查询？", PayFlow.message(PayFlow.alert()));
		// The charge is marked as arrived before the positive answer, so the query started at once
		// finds it.
		flow.server.arrive(charge.id);
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE);
		PayFlow.wait(5);
		assertEquals("30币", PayFlow.text(pay, R.id.tv_balance));
	}

	@Test
	public void refusedChargeGoesBackToTheChargeScreen() throws Exception {
		PayActivity pay = (PayActivity) flow.activeUser();
		// Coin settings are written to preferences the way the platform's config would set them,
		// and they take effect the next time the screen reads them.
		PreferencesHelper coins = new PreferencesHelper(pay); // as the platform's config sets them
		coins.put("nduobi_decimal", "0");
		pay.findViewById(R.id.quick_charge).performClick();
		PayFlow.chooseCharge(pay, 1);
		View alipay = pay.findViewById(R.id.charge_ly2);
		((EditText) alipay.findViewById(R.id.amount)).setText("100");
		// With 0 decimals, 100 gives "100币" with no fraction.
		assertEquals("可得：100币", PayFlow.text(alipay, R.id.total));
		// Submitting an empty amount stops at a toast and sends nothing.
		PayFlow.enterAmount(pay, "");
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		// With 2 decimals and rate 80, the expected 62.50 equals 50 × 100 / 80 shown to two
		// places.
		coins.put("nduobi_decimal", "2");
		coins.put("nduobi_rate", "80");
		pay.findViewById(R.id.quick_charge).performClick();
		PayFlow.chooseCharge(pay, 8);
		View panel = pay.findViewById(R.id.charge_ly4);
		((EditText) panel.findViewById(R.id.denomination)).setText("50");
		((EditText) panel.findViewById(R.id.cardid)).setText("JN0001");
		((EditText) panel.findViewById(R.id.cardpsd)).setText("PW0001");
		panel.findViewById(R.id.submit3).performClick();
		Dialog confirm = PayFlow.dialog();
		assertEquals("可得：62.50币", PayFlow.text(confirm.getWindow().getDecorView(), R.id.total));
		confirm.findViewById(R.id.submit).performClick();
		Host.idle();
		List<Integer> commands = flow.server.commands();
		assertEquals(Arrays.asList(536, 537, 520), commands.subList(commands.size() - 3, commands.size()));
		// The request at size() - 2 is the 537 command, and its Body carries the card type the
		// server must see for this channel.
		assertEquals("JUNNET", flow.server.requests.get(commands.size() - 2).getJSONObject("Body").getString("CardType"));

		flow.server.refuse(flow.server.lastCharge().id);
		// After the server refuses the charge, asking for the result at once and waiting five
		// seconds brings up the failure alert.
		PayFlow.answer(DialogInterface.BUTTON_POSITIVE); // query now
		PayFlow.wait(5);
		assertEquals("充值失败", PayFlow.message(PayFlow.alert()));
		// The neutral button returns to the charge grid, still on the charge panel main2, and not
		// to the main menu.
		PayFlow.answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(View.VISIBLE, pay.findViewById(R.id.charge_grid).getVisibility());
		assertEquals(View.VISIBLE, pay.main2.getVisibility());
	}

	@Test
	public void gameCardPaysWholeYuanFromFive() throws Exception {
		flow.openExample();
		((EditText) flow.example.findViewById(R.id.amountTxt)).setText("500");
		PayActivity pay = (PayActivity) flow.press(R.id.Button10);
		// Channel 8 is picked from the pay screen's own list, so grid positions match the list
		// order that choose relies on.
		PayFlow.choose(pay, 8, pay.alivablePayTypes);
		((EditText) pay.findViewById(R.id.cardid)).setText("SD0001");
		((EditText) pay.findViewById(R.id.cardpsd)).setText("PW0001");
		pay.findViewById(R.id.submit).performClick();
		Dialog confirm = PayFlow.dialog();
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.price_ly).getVisibility());
		confirm.findViewById(R.id.submit).performClick();
		Host.idle();
		// The game card payment ends with the same 537 command as the card charge in the
		// refused-charge test.
		assertEquals(537, (int) flow.server.commands().get(flow.server.commands().size() - 1));
		flow.server.markPaid(flow.server.lastTrans().id);
		PayFlow.wait(3);
		PayFlow.answer(DialogInterface.BUTTON_NEGATIVE); // no registration now
		assertEquals(android.app.Activity.RESULT_OK, PayFlow.deliver(pay, flow.example));
	}

	@Test
	public void consumptionHistoryIsPaged() throws Exception {
		PayActivity pay = (PayActivity) flow.press(R.id.Button01);
		pay.findViewById(R.id.main_menu3).performClick();
		Host.idle();
		// With no paid transactions yet, the history shows the empty message instead of a list.
		assertEquals("暂无消费记录", PayFlow.text(pay, R.id.pay_list_null));
		pay.findViewById(R.id.pay_back_btn).performClick();
		pay.findViewById(R.id.main_menu5).performClick();
		PayFlow.deliver(pay, flow.example);

		// Eleven purchases are paid, one more than the first page holds. Each pay screen is closed
		// and its result handed back before the next press.
		for (int i = 0; i < 11; i++) {
			pay = (PayActivity) flow.press(R.id.Button01);
			flow.server.markPaid(flow.server.lastTrans().id);
			pay.findViewById(R.id.main_menu5).performClick();
			PayFlow.deliver(pay, flow.example);
		}
		pay = (PayActivity) flow.press(R.id.Button01);
		pay.findViewById(R.id.main_menu3).performClick();
		Host.idle();
		ListView list = (ListView) pay.findViewById(R.id.pay_list);
		// Footer views, such as a loading row, are left out of the count. Only the first 10
		// records are loaded at first.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("示例应用 金币一份", PayFlow.text(list.getAdapter().getView(0, null, list), R.id.charge_ware));
		AbsListView.OnScrollListener scroll = scrollListener(list);
		// The scroll is reported as reaching the end, with first 0, 11 visible and 11 in total.
		// Becoming idle then makes the list load the next page.
		scroll.onScroll(list, 0, 11, 11);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Host.idle();
		assertEquals(11, list.getAdapter().getCount() - list.getFooterViewsCount());
		pay.findViewById(R.id.pay_back_btn).performClick();
		// The back button returns to the tab1Ly view.
		assertEquals(View.VISIBLE, pay.tab1Ly.getVisibility());
	}

	static AbsListView.OnScrollListener scrollListener(ListView list) throws Exception {
		// Reads AbsListView's private mOnScrollListener field by reflection, because the list has
		// no public getter for its scroll listener. This depends on that field name in the
		// framework class.
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		return (AbsListView.OnScrollListener) field.get(list);
	}
}
