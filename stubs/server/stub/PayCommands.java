/*
 * The stand-in pay platform's commands about paying and accounts (see PayServer).
 */
package stub;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PayCommands {
	static JSONObject answer(PayServer server, int command, JSONObject body, PayServer.Session session)
			throws JSONException, PayServer.Fail {
		PayServer.User user = session.user;
		switch (command) {
		case 259: { // PAYCONFIRM: only what needs no payment is confirmed
			PayServer.Trans t = server.trans(body.optString("TransID"));
			if (t.feeType != 1 && t.feeType != 100 && t.feeType != 101) {
				throw new PayServer.Fail(PayServer.NOT_ENOUGH, "该商品需要付费");
			}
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
			server.paid(t);
			return new JSONObject().put("PayTransID", server.next("P")).put("PayAccount", body.optInt("PayAccount"));
		}
		case 272: { // QUERY_PAYRESULT
			PayServer.Trans t = server.trans(body.optString("TransID"));
			JSONObject answer = new JSONObject().put("Result", t.status == 1 ? 0 : t.status == 0 ? 99 : 1);
			return t.status == 2 ? answer.put("errCode", "1") : answer;
		}
		case 23: // USER_ACTIVE
			return active(server, body, session);
		default:
			throw new PayServer.Fail(2, "不支持的命令 " + command);
		}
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
