/*
 * The stand-in pay platform's remaining account, help and synchronisation commands (see PayServer),
 * answered from the request and the run's state.
 */
package stub;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountCommands {
	static JSONObject answer(PayServer server, int command, JSONObject body, PayServer.Session session)
			throws JSONException, PayServer.Fail {
		PayServer.User user = session.user;
		switch (command) {
		case 19: // GET_HELPINFO
			return new JSONObject().put("HelpVersion", server.data.getProperty("help.version"))
					.put("HelpInfo", server.data.getProperty("config.pay_hub_tips"));
		case 22: { // GET_QUESTIONLIST
			JSONArray list = new JSONArray();
			String[] questions = server.data.getProperty("questions").split("#");
			for (int i = 0; i < questions.length; i++) {
				list.put(new JSONObject().put("QuestionID", i + 1).put("Question", questions[i]));
			}
			return new JSONObject().put("QuestionNum", list.length()).put("QuestionList", list);
		}
		case 1025: // GET_SMSCHANNEL: the SMS channels for the SIM's carrier at that price
			return smsChannels(server, body);
		case 1028: { // SMSPAYCONFIG
			JSONArray params = new JSONArray();
			for (String name : new String[] { "liandong_pay", "liandong_send_number", "huajian_unicom_pay", "huajian_telecom_pay" }) {
				params.put(new JSONObject().put("ParamName", name).put("ParamValue", server.data.getProperty("config." + name)));
			}
			return new JSONObject().put("SMSCfgVersion", server.data.getProperty("sms.version"))
					.put("IfRegiste", user == null ? 0 : 1).put("ParamNum", params.length()).put("ParamList", params);
		}
		case 1026: // SYNPAYRECORD
		case 263: // SYNCPRODUCTINFO
		case 264: // SYNCSUBSCRIPTION
			server.synced.add(body.put("CommandID", command));
			return new JSONObject();
		case 257: // GET_FEE
			return fee(server, body);
		}
		if (user == null) {
			throw new PayServer.Fail(PayServer.NO_USER, "用户不存在");
		}
		switch (command) {
		case 514: // GET_ACCOUNT
			return new JSONObject().put("AccountNum", 1).put("AccountList", new JSONArray().put(new JSONObject()
					.put("AccountID", "A" + user.id).put("Status", user.lost ? "2" : "1").put("AccountDesc", "余额")
					.put("AccountType", 7).put("Amount", user.balance)));
		case 532: // BIND_ACCOUNT
			return new JSONObject().put("Amount", user.balance);
		case 519: // CREATE_ACCOUNT: the pay password becomes the trade password
			user.tradePassword = plain(body.optString("PayPwd"), session);
			return new JSONObject().put("AccountType", 7);
		case 515: { // CARD_CHARGE
			PayServer.Charge charge = PayCommands.charge(server, user, 2, body.optInt("Denomination"));
			charge.card = body.optString("CardID");
			return new JSONObject().put("ChargeTransID", charge.id);
		}
		case 516: // GET_CHRHIS
			return chargeHistory(server, body, user);
		case 20: // GET_QUESTION
			return new JSONObject().put("Question", server.data.getProperty("questions").split("#")[0]);
		case 21: // USERCHECK
			return new JSONObject().put("Status", user.lost ? 2 : 1).put("Msisdn", "").put("PaypwdSet", user.tradePassword == null ? 0 : 1)
					.put("PwdprtSet", 0).put("UserDC", DesProxy.doDes(user.dc, session.key));
		case 517: // REPORTLOSS
		case 518: // RECLAIMLOSS
			if (!body.optString("UserID").equals(user.id) || user.password == null
					|| !user.password.equals(plain(body.optString("Password"), session))) {
				throw new PayServer.Fail(PayServer.LOGIN_FAILED, "用户名或密码错误");
			}
			user.lost = command == 517;
			return new JSONObject();
		case 8: { // USERUPDATE
			JSONArray params = body.optJSONArray("ParamList");
			for (int i = 0; params != null && i < params.length(); i++) {
				String name = params.getJSONObject(i).optString("ParamName");
				String value = params.getJSONObject(i).optString("ParamValue");
				if ("LoginName".equals(name)) {
					user.loginName = value;
				} else if ("Password".equals(name)) {
					user.password = plain(value, session);
				} else if ("Email".equals(name)) {
					user.email = value;
				}
			}
			return new JSONObject();
		}
		case 528: // GET_WAPCHRURL
			return new JSONObject().put("WapChrUrl", server.base() + "/wapcharge?bank=" + body.optString("BankCode")
					+ "&amount=" + body.optInt("amount") + "&user=" + user.id);
		case 535: // ZHANGZHONGFU order
			return new JSONObject().put("PayUrl", server.base() + "/zzf?order=" + body.optString("TransID")
					+ body.optString("FeeID") + "&price=" + body.optInt("Price"));
		default:
			throw new PayServer.Fail(2, "不支持的命令 " + command);
		}
	}

	/** A password the client encrypted with the session key, or sent as it is. */
	private static String plain(String value, PayServer.Session session) {
		String plain = DesProxy.doDec(value, session.key);
		return plain == null ? value : plain;
	}

	private static JSONObject fee(PayServer server, JSONObject body) throws JSONException {
		String[] product = server.data.getProperty("chargepoint." + body.optInt("ChargePoint"), "0,计费点").split(",");
		JSONArray payTypes = new JSONArray();
		for (String payType : server.data.getProperty("paytypes").split(",")) {
			String[] item = payType.split(":");
			payTypes.put(new JSONObject().put("PayAccount", Integer.parseInt(item[0])).put("PayAccountDesc", item[1]).put("Discount", 100));
		}
		return new JSONObject().put("FeeinfoNum", 1).put("FeeinfoList", new JSONArray().put(new JSONObject()
				.put("FeeID", "F" + body.optInt("ChargePoint")).put("FeeType", Integer.parseInt(product[0])).put("FeeTip", product[1])))
				.put("PaytypeNum", payTypes.length()).put("PaytypeList", payTypes);
	}

	private static JSONObject smsChannels(PayServer server, JSONObject body) throws JSONException {
		String imsi = body.optString("IMSI");
		String key = imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007") ? "liandong_pay"
				: imsi.startsWith("46001") ? "huajian_unicom_pay" : imsi.startsWith("46003") ? "huajian_telecom_pay" : null;
		JSONArray channels = new JSONArray();
		for (String entry : key == null ? new String[0] : server.data.getProperty("config." + key).split("#")) {
			String[] item = entry.split(",");
			if (Integer.parseInt(item[0]) == body.optInt("Price")) {
				boolean lianDong = "liandong_pay".equals(key);
				channels.put(new JSONObject().put("SendNum", lianDong ? server.data.getProperty("config.liandong_send_number") : item[1])
						.put("Content", lianDong ? item[1] + "#" + body.optString("WaresID") : item[2] + "#" + item[3]));
			}
		}
		return new JSONObject().put("Price", body.optInt("Price")).put("ServerTime",
				new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()))
				.put("SmsChannelNum", channels.length()).put("SmsChannelList", channels);
	}

	private static JSONObject chargeHistory(PayServer server, JSONObject body, PayServer.User user) throws JSONException {
		JSONArray page = new JSONArray();
		java.util.List<PayServer.Charge> charges = new java.util.ArrayList<>();
		for (PayServer.Charge charge : server.charges.values()) {
			if (charge.user == user) {
				charges.add(charge);
			}
		}
		charges.sort((a, b) -> b.id.compareTo(a.id));
		int start = body.optInt("StartSequence");
		for (int i = start; i < charges.size() && i < start + body.optInt("RecordNum"); i++) {
			PayServer.Charge charge = charges.get(i);
			page.put(new JSONObject().put("CardType", charge.type).put("CardNo", charge.card == null ? "" : charge.card)
					.put("ChargeTime", charge.time).put("CPOprID", charge.id).put("Status", charge.arrived ? "S" : charge.refused ? "F" : "W")
					.put("ReqSource", 3).put("ChargeType", charge.type).put("IlAmount", charge.amount).put("PayFee", charge.amount)
					.put("Balance", user.balance).put("PAmount", charge.amount));
		}
		return new JSONObject().put("TotalNum", charges.size()).put("RecordNum", page.length()).put("ChargeHisList", page);
	}
}
