/*
 * Calls each remaining YeepayManager request against the PayServer that the PayFlow runs, one
 * after another in a single session. Each call checks both the parsed response and what the server
 * stored. Answer keeps the response its listener receives. answer() runs the main looper so that
 * response has arrived, fails on a non-zero return code, and casts the response to the type the
 * caller assigns it to. Every call gets a new Answer, so a stale response from an earlier call
 * cannot pass a check.
 */
package com.elraria.nmarket.pay.nduoasecservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elraria.nmarket.pay.PayFlow;
import com.elraria.nmarket.pay.message.paramlist.AccountSchema;
import com.elraria.nmarket.pay.message.paramlist.ChargeHisSchema;
import com.elraria.nmarket.pay.message.paramlist.QuestionSchema;
import com.elraria.nmarket.pay.message.paramlist.SmsChannelSchema;
import com.elraria.nmarket.pay.message.paramlist.SubSyncSchema;
import com.elraria.nmarket.pay.message.paramlist.UserUpdateParamList;
import com.elraria.nmarket.pay.message.request.*;
import com.elraria.nmarket.pay.message.respones.*;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.event.NewIYeepayListener;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.jalrivan.switchcontrol.Host;
import com.jalrivan.switchcontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import stub.PayServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {
	/** Receives one answer. */
	static class Answer implements NewIYeepayListener {
		/**
		 * Stays null until onPostExeute runs; answer() reads it after idling, so a call that never
		 * answers fails there.
		 */
		BaseResponse response;

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onPostExeute(BaseResponse response) {
			this.response = response;
		}

		@Override
		public void dismissPD() {
		}
	}

	private static <T extends BaseResponse> T answer(Answer answer) {
		Host.idle();
		// The server's error message becomes the assertion message, so a failing call names its
		// reason.
		assertEquals(answer.response.getErrorMsg(), 0, answer.response.getRetCode());
		// The cast is unchecked: T comes from the assignment target, and a wrong type fails with
		// ClassCastException where the result is used.
		@SuppressWarnings("unchecked")
		T response = (T) answer.response;
		return response;
	}

	@Test
	public void remainingCallsAnswerThroughTheStandIn() throws Exception {
		// sim sets the IMSI the app reads; the same number is sent again in the later SMS and user
		// calls.
		PayFlow flow = new PayFlow().sim("460001234567890");
		Activity pay = flow.press(R.id.Button01); // a session with the platform
		PayServer.User user = flow.server.lastUser();
		// The password is set on the server's user so that the enciphered form built below matches
		// it for loss and reclaim.
		user.password = "secret1";
		YeepayManager manager = YeepayManager.getInstance();

		Answer a = new Answer();
		manager.getAccount(pay, new GetAccountMessageRequest(), a);
		GetAccountMessageResponse account = answer(a);
		assertEquals(7, ((AccountSchema) account.getAccountSchemaList().get(0)).getAccountType());

		// The assignment inside the argument gives each call a new Answer. The charge id returned
		// here must come back as the CPOprID of the only history entry.
		manager.cardCharge(pay, new CardChargeMessageRequest("1", "1234567890", "12345678", "ex1", "w1", 1000, 1000, 1), a = new Answer());
		String charge = ((CardChargeMessageResponse) answer(a)).getChargeTransID();
		manager.getChrhis(pay, new GetChrHisMessageRequest(0, 10), a = new Answer());
		GetChrHisMessageResponse history = answer(a);
		assertEquals(1, history.getTotalNum());
		assertEquals(charge, ((ChargeHisSchema) history.getChargeHisList().get(0)).getCPOprID());

		manager.getFee(pay, new GetFeeMessageRequest("10000100000002100001", "4"), a = new Answer());
		GetFeeMessageResponse fee = answer(a);
		assertEquals(3, fee.FeeinfoList.get(0).getFeeType()); // the monthly charge point
		// The charge point must reach the server as the string "4" in the request body.
		assertEquals("4", last(flow).getJSONObject("Body").getString("ChargePoint"));

		manager.getQuestionList(pay, new GetQuestionListMessageRequest(), a = new Answer());
		assertEquals("您母亲的名字？", ((QuestionSchema) ((GetQuestionListMessageResponse) answer(a)).getQuestionList().get(0)).Question);
		manager.getHelpInfo(pay, new GetHelpInfoMessageRequest("1.0"), a = new Answer());
		assertEquals("2.0", ((GetHelpInfoMessageResponse) answer(a)).getHelpVersion());

		GetSMSChannelMessageRequest sms = new GetSMSChannelMessageRequest();
		sms.setImsi("460001234567890");
		sms.setWaresId("10000100000002100001");
		sms.setPrice(100);
		manager.getSmsChannel(pay, sms, a = new Answer());
		assertEquals("1065800800", ((SmsChannelSchema) ((GetSMSChannelMessageResponse) answer(a)).getSmsChannelList().get(0)).SendNum);
		manager.smsPayConfig(pay, new SMSPayConfigMessageRequest("1.0", "imei", "460001234567890", "0"), a = new Answer());
		assertEquals("1065800800", ((SMSPayConfigMessageResponse) answer(a)).getParamList().get("liandong_send_number"));

		SubSyncSchema owned = new SubSyncSchema();
		owned.WaresID = "10000100000002100001";
		owned.ChargePoint = 5;
		// The server keeps each sync body in synced, so the ChargePoint of the one owned ware can
		// be read back.
		manager.syncSubscription(pay, new SyncSubscriptionMessageRequest(new ArrayList(Arrays.asList(owned))), a = new Answer());
		answer(a);
		assertEquals(5, flow.server.synced.get(0).getJSONArray("SubSyncList").getJSONObject(0).getInt("ChargePoint"));

		manager.userCheck(pay, new UserCheckMessageRequest("460001234567890"), a = new Answer());
		assertEquals(0, ((UserCheckMessageResponse) answer(a)).getPaypwdSet());
		// Loss calls carry the password enciphered with doDes under PayActivity.RANDOM_KEY.
		String password = DesProxy.doDes("secret1", PayActivity.RANDOM_KEY);
		manager.userReportloss(pay, new UserReportLossMessageRequest(user.id, password, "丢失"), a = new Answer());
		answer(a);
		// Reporting loss sets lost on the server's user and reclaiming clears it, so the two calls
		// must run in this order.
		assertTrue(user.lost);
		manager.userReclaimloss(pay, new UserReclaimLossMessageRequest(user.id, password), a = new Answer());
		answer(a);
		assertTrue(!user.lost);

		UserUpdateParamList update = new UserUpdateParamList();
		update.setEmail("player@example.com");
		UserUpdateMessageRequest updateRequest = new UserUpdateMessageRequest();
		updateRequest.setParamList(update);
		manager.userUpdate(pay, updateRequest, a = new Answer());
		answer(a);
		// The e-mail in the update param list must land on the server's user.
		assertEquals("player@example.com", user.email);

		manager.getWapChrUrl(pay, new GetWapChrUrlMessageRequest("CMB", 1000), a = new Answer());
		// The returned URL must carry the bank code and the amount that were sent.
		assertTrue(((GetWapChrUrlMessageResponse) answer(a)).getWapChrUrl().contains("bank=CMB&amount=1000"));
	}

	/**
	 * The last request the server received, as JSON, used to check what a call sent.
	 */
	private static org.json.JSONObject last(PayFlow flow) {
		return flow.server.requests.get(flow.server.requests.size() - 1);
	}
}
