/*
 * The stand-in pay platform's commands about paying, charging and accounts (see PayServer).
 */
package stub;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayCommands {
	static final int NO_STATUS = 309, REFUSED = 310;

	static JSONObject answer(PayServer server, int command, JSONObject body, PayServer.Session session, JSONObject reply)
			throws JSONException, PayServer.Fail {
		PayServer.User user = session.user;
		switch (command) {
		case 259: { // PAYCONFIRM: only what needs no payment is confirmed
			PayServer.Trans t = server.trans(body.optString("TransID"));
			if (t.feeType != 1 && t.feeType != 100 && t.feeType != 101) {
				throw new PayServer.Fail(PayServer.NOT_ENOUGH, "该商品需要付费");
			}
			t.account = "免费";
			server.paid(t);
			return new JSONObject();
		}
		case 513: { // PAY from the balance
			PayServer.Trans t = server.trans(body.optString("TransID"));
			int fee = body.optInt("Fee");
			if (user == null || user.balance < fee) {
				throw new PayServer.Fail(PayServer.NOT_ENOUGH, "余额不足");
			}
			user.balance -= fee;
			t.account = "余额";
			server.paid(t);
			return new JSONObject().put("PayTransID", server.next("P")).put("PayAccount", body.optInt("PayAccount"));
		}
		case 272: { // QUERY_PAYRESULT: 0 paid, 99 not yet, 1 failed
			PayServer.Trans t = server.trans(body.optString("TransID"));
			if (t.status == 2) {
				reply.put("ErrorMsg", "支付失败");
				return new JSONObject().put("Result", 1).put("errCode", "1");
			}
			return new JSONObject().put("Result", t.status == 1 ? 0 : 99);
		}
		case 23: // USER_ACTIVE
			return active(server, body, session);
		case 536: // GET_CHRTRANSID
			return new JSONObject().put("ChargeTransID", charge(server, user, body.optInt("ChargeType"), body.optInt("Amount")).id);
		case 534: { // HUAJIAN_GETPAYTRANSID: the id the SMS carries; without a FeeID it charges the balance
			if (body.has("FeeID")) {
				server.trans(body.optString("TransID")).account = "短信";
				return new JSONObject().put("PayTransID", server.next("H"));
			}
			return new JSONObject().put("PayTransID", charge(server, user, body.optInt("PayAccount"), body.optInt("Price")).id);
		}
		case 544: { // TENPAY_INIT: the token the Tenpay service pays against
			if (server.charges.get(body.optString("TransID")) == null) {
				server.trans(body.optString("TransID")).account = "财付通";
			}
			return new JSONObject().put("TPtokentid", server.next("TP"));
		}
		case 546: { // ORDER: the bank-card order for the UnionPay plug-in
			String id = body.optString("TransID");
			if (server.charges.get(id) == null) {
				server.trans(id.substring(0, id.indexOf('F'))).account = "银联";
			}
			return new JSONObject().put("PayXml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Req\">"
					+ "<merchantId>" + server.data.getProperty("unionpay.merchant") + "</merchantId><merchantOrderId>" + id
					+ "</merchantOrderId><merchantOrderAmt>" + body.optInt("Price") + "</merchantOrderAmt><merchantOrderDesc>"
					+ body.optString("OrderDesc") + "</merchantOrderDesc></upomp>");
		}
		case 533: // SHENZHOUFU_PAY: the card is handed on; the money comes later
			card(server, body, DesProxy.doDec(body.optString("CardPwd"), session.key), "充值卡");
			return new JSONObject();
		case 537: // YEEPAY_CARDPAY
			card(server, body, body.optString("CardPwd"), "游戏点卡");
			return new JSONObject();
		case 520: { // QUERY_CHRRESULT
			PayServer.Charge charge = server.charges.get(body.optString("ChargeTransID"));
			if (charge != null && charge.refused) {
				throw new PayServer.Fail(REFUSED, "充值失败");
			}
			if (charge == null || !charge.arrived) {
				throw new PayServer.Fail(NO_STATUS, "充值结果未知");
			}
			return new JSONObject().put("Amount", charge.user.balance);
		}
		case 262: { // GET_SUBHIS
			JSONArray page = new JSONArray();
			int start = body.optInt("StartSequence");
			for (int i = start; user != null && i < user.history.size() && i < start + body.optInt("RecordNum"); i++) {
				page.put(user.history.get(i));
			}
			return new JSONObject().put("TotalNum", user == null ? 0 : user.history.size()).put("RecordNum", page.length())
					.put("SubHisList", page);
		}
		default:
			return AccountCommands.answer(server, command, body, session);
		}
	}

	static PayServer.Charge charge(PayServer server, PayServer.User user, int type, int amount) throws PayServer.Fail {
		if (user == null) {
			throw new PayServer.Fail(PayServer.NO_USER, "用户不存在");
		}
		PayServer.Charge charge = new PayServer.Charge();
		charge.id = server.next("C");
		charge.user = user;
		charge.type = type;
		charge.amount = amount;
		server.charges.put(charge.id, charge);
		return charge;
	}

	/** A card for a charge or a payment: checked for form, then waits for the channel. */
	private static void card(PayServer server, JSONObject body, String password, String account) throws PayServer.Fail {
		if (body.optString("CardID").isEmpty() || password == null || password.isEmpty()) {
			throw new PayServer.Fail(2, "卡号或密码为空");
		}
		String id = body.optString("TransID");
		PayServer.Charge charge = server.charges.get(id);
		if (charge != null) {
			charge.card = body.optString("CardID");
			return;
		}
		server.trans(id).account = account;
	}

	private static JSONObject active(PayServer server, JSONObject body, PayServer.Session session)
			throws JSONException, PayServer.Fail {
		String name = null, password = null;
		JSONArray params = body.optJSONArray("ParamList");
		for (int i = 0; params != null && i < params.length(); i++) {
			JSONObject param = params.getJSONObject(i);
			if ("UserName".equals(param.optString("ParamName"))) {
				name = param.optString("ParamValue");
			} else if ("Password".equals(param.optString("ParamName"))) {
				password = DesProxy.doDec(param.optString("ParamValue"), session.key);
			}
		}
		PayServer.User named = null;
		for (PayServer.User user : server.users.values()) {
			if (name != null && name.equals(user.loginName)) {
				named = user;
			}
		}
		if (body.optInt("ActiveType") == 0) { // register this device's user under the name
			if (named != null || session.user == null) {
				throw new PayServer.Fail(PayServer.NAME_TAKEN, "用户名已被使用");
			}
			session.user.loginName = name;
			session.user.password = password;
			session.user.active = true;
			return new JSONObject().put("NeedUpdateDc", 0);
		}
		if (named == null || !named.password.equals(password)) { // login
			throw new PayServer.Fail(PayServer.LOGIN_FAILED, "用户名或密码错误");
		}
		JSONObject answer = new JSONObject().put("NeedUpdateDc", named == session.user ? 0 : 1);
		if (named != session.user) {
			answer.put("UserDC", DesProxy.doDes(named.dc, session.key));
		}
		named.active = true;
		session.user = named;
		return answer;
	}
}
