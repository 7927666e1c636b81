/*
 * Stand-in for the fast-pay (bank card) server that the bundled fast-pay plug-in talks to (outside, not
 * available here). It answers each instruction from its request and keeps sessions and orders per run;
 * no order is paid unless a test's own call (markPaid) says so. Results are signed with HMAC-MD5 and the
 * merchant's customer key from pay-server.properties. One instance per JVM, on 127.0.0.1; the setting
 * fastpay.url points the plug-in at it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FastPayServer {
	private static final Charset GBK = Charset.forName("GBK");
	private static FastPayServer instance;

	/** Instructions answered with a server error, as when the network fails. */
	public final java.util.Set<String> failing = new java.util.concurrent.CopyOnWriteArraySet<>();
	/** The instructions received, in order. */
	public final List<String> instructions = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final Map<String, Map<String, String>> sessions = new HashMap<>();
	private final Map<String, Map<String, String>> orders = new HashMap<>();
	private int serial;
	private String lastOrder;

	public static synchronized FastPayServer get() throws IOException {
		if (instance == null) {
			instance = new FastPayServer();
			System.setProperty("fastpay.url", "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/api");
		}
		return instance;
	}

	private FastPayServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", this::serve);
		server.start();
	}

	public synchronized void reset() {
		instructions.clear();
		failing.clear();
		sessions.clear();
		orders.clear();
		lastOrder = null;
	}

	/** The bank pays the newest order: at once if it is being paid, else when it is paid. */
	public synchronized void markPaid() {
		Map<String, String> order = orders.get(lastOrder);
		order.put("bankPays", "yes");
		if ("PROCESSING".equals(order.get("status"))) {
			order.put("status", "PAID");
		}
	}

	/** The newest order's status. */
	public synchronized String lastOrderStatus() {
		return orders.get(lastOrder).get("status");
	}

	private void serve(HttpExchange ex) throws IOException {
		Map<String, String> request = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), GBK).split("&")) {
			int at = pair.indexOf('=');
			if (at > 0) {
				request.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "GBK"));
			}
		}
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		String sessionId = cookie == null ? null : cookie.replace("JSESSIONID=", "");
		if (failing.contains(request.get("instruction"))) {
			UpdateServer.answer(ex, 503, new byte[0]);
			return;
		}
		JSONObject answer;
		synchronized (this) {
			instructions.add(request.get("instruction"));
			try {
				answer = answer(request.get("instruction"), request, sessions.get(sessionId));
			} catch (JSONException e) {
				answer = new JSONObject();
			}
		}
		byte[] body = answer.toString().getBytes(GBK);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static JSONObject fail(int code, String message) throws JSONException {
		return new JSONObject().put("rCode", code).put("errorMsg", message);
	}

	private JSONObject answer(String instruction, Map<String, String> request, Map<String, String> session)
			throws JSONException {
		JSONObject ok = new JSONObject().put("rCode", 0).put("errorMsg", "");
		if ("openSession".equals(instruction)) {
			if (request.get("customerNumber") == null || request.get("requestId") == null || request.get("amount") == null) {
				return fail(1, "订单信息不全");
			}
			String id = "S" + ++serial;
			sessions.put(id, request);
			return ok.put("sessionId", id);
		}
		if (session == null) {
			return fail(9, "会话已失效");
		}
		String card = request.get("cardNo") != null ? request.get("cardNo") : session.get("cardNo");
		Map<String, String> order = orders.get(request.get("orderId"));
		switch (instruction) {
		case "auth":
			if (card == null || !card.matches("\\d{16,19}") || request.get("phoneNo") == null
					|| !request.get("phoneNo").matches("1\\d{10}")) {
				return fail(1, "卡号或手机号不正确");
			}
			session.put("cardNo", card);
			session.put("phoneNo", request.get("phoneNo"));
			return ok;
		case "createOrder":
			if (session.get("cardNo") == null) {
				return fail(1, "请先验证银行卡");
			}
			lastOrder = "FO" + ++serial;
			Map<String, String> created = new HashMap<>(session);
			created.put("status", "INIT");
			orders.put(lastOrder, created);
			return ok.put("orderId", lastOrder);
		case "queryCard":
			return card == null ? fail(1, "请输入卡号")
					: ok.put("bankName", (card.startsWith("6225") ? "招商银行" : "银行卡") + " 尾号" + card.substring(card.length() - 4));
		case "queryBalance":
			return card == null ? fail(1, "请输入卡号") : ok.put("balance", "余额 0.00元");
		case "verifyPwd":
			boolean right = request.get("trxPsd") != null && request.get("trxPsd").matches("\\d{6}");
			ok.put("TRX_PWD_VARIFY", String.valueOf(right)).remove("errorMsg"); // a passed check carries no message
			return right ? ok : ok.put("errorMsg", "交易密码错误");
		}
		if (order == null) {
			return fail(3, "订单不存在");
		}
		String status = order.get("status");
		switch (instruction) {
		case "payOrder": // a payment already under way may be sent again
			if (!"INIT".equals(status) && !"PROCESSING".equals(status)) {
				return fail(3, "订单状态不对");
			}
			order.put("status", order.containsKey("bankPays") ? "PAID" : "PROCESSING");
			return ok;
		case "confirmOrder":
			return ok;
		case "poll":
			return "PAID".equals(status) ? ok : fail(2, "处理中");
		case "queryOrder":
			return ok.put("status", status);
		case "cancelOrder":
			order.put("status", "CANCELLED");
			return ok;
		case "refundOrder":
			if (!"PAID".equals(status)) {
				return fail(3, "订单未支付");
			}
			order.put("status", "REFUNDED");
			return ok.put("status", "REFUNDED");
		case "queryResult":
			return result(ok, order);
		default:
			return fail(2, "未知指令");
		}
	}

	/** The result handed back to the merchant, signed with its customer key. */
	private JSONObject result(JSONObject ok, Map<String, String> order) throws JSONException {
		boolean paid = "PAID".equals(order.get("status"));
		String[] values = { paid ? "0" : "1", order.get("customerNumber"), order.get("requestId"), order.get("amount"),
				order.get("appId"), paid ? "" : "未完成支付", String.valueOf(System.currentTimeMillis()) };
		String[] keys = { "returnCode", "customerNumber", "requestId", "amount", "appId", "errMsg", "time" };
		for (int i = 0; i < keys.length; i++) {
			ok.put(keys[i], values[i]);
		}
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(PayServer.get().data.getProperty("config.yeepay_customer_key").getBytes("UTF-8"),
					"HmacMD5"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(String.join("$", values).getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return ok.put("hmac", hex.toString());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
