/*
 * Stand-in for the UnionPay bank-card payment server that the bundled UnionPay plug-in sends cards to
 * (outside, not available here). It checks the card from the request and answers with a result xml whose
 * respCode is 0000 only when a test's own call has marked that order paid; otherwise the payment is not
 * done. One instance per JVM on 127.0.0.1; the setting unionpay.url points the plug-in at it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class BankCardServer {
	private static BankCardServer instance;

	/** The payments received: their form fields. */
	public final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();
	private final Set<String> paid = new CopyOnWriteArraySet<>();
	private final HttpServer server;

	public static synchronized BankCardServer get() throws IOException {
		if (instance == null) {
			instance = new BankCardServer();
			System.setProperty("unionpay.url", "http://127.0.0.1:" + instance.server.getAddress().getPort() + "/pay");
		}
		return instance;
	}

	private BankCardServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/pay", this::pay);
		server.start();
	}

	public void reset() {
		payments.clear();
		paid.clear();
	}

	/** The bank pays this order when its card comes. */
	public void markPaid(String merchantOrderId) {
		paid.add(merchantOrderId);
	}

	private void pay(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int at = pair.indexOf('=');
			if (at > 0) {
				form.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), "UTF-8"));
			}
		}
		payments.add(form);
		String code;
		String desc;
		if (!form.getOrDefault("cardNo", "").matches("\\d{16,19}") || !form.getOrDefault("phoneNo", "").matches("1\\d{10}")
				|| !form.getOrDefault("month", "").matches("0[1-9]|1[0-2]")) {
			code = "3001";
			desc = "银行卡信息有误";
		} else if (paid.contains(form.get("merchantOrderId"))) {
			code = "0000";
			desc = "支付成功";
		} else {
			code = "2001";
			desc = "支付未完成";
		}
		UpdateServer.answer(ex, 200, ("<upomp application=\"LanchPay.Rsp\"><merchantOrderId>" + form.get("merchantOrderId")
				+ "</merchantOrderId><respCode>" + code + "</respCode><respDesc>" + desc + "</respDesc></upomp>")
				.getBytes(StandardCharsets.UTF_8));
	}
}
