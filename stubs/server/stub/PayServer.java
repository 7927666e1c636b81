/*
 * Stand-in for the pay platform's server (outside, not available here): the modules passport, account,
 * charge and smspay, and the statistics receiver. It speaks the SDK's protocol (JSON envelope, signed
 * bodies with the same DesProxy code as the client) and keeps per-run state: terminals, sessions,
 * users, transactions. Answers are computed from the requests; nothing is paid and balances start at 0
 * unless a test's own call (markPaid, credit) says otherwise. The products and the CONFIG parameters
 * come from pay-server.properties beside this file. One instance per JVM, on 127.0.0.1.
 */
package stub;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayServer {
	public static final String CFG_VERSION = "2.0";
	static final int BAD_SIGN = 3, NO_SESSION = 9, REINIT = 15, BAD_APP_SIGN = 103, NO_USER = 104,
			WRONG_TRADE_PASSWORD = 108, NOT_ENOUGH = 110, NO_TRANS = 111, LOGIN_FAILED = 112, NAME_TAKEN = 113;

	private static PayServer instance;

	/** Every request received: its CommandID and body, in order. */
	public final List<JSONObject> requests = new CopyOnWriteArrayList<>();
	/** The statistics posted, one JSON text each. */
	public final List<String> statistics = new CopyOnWriteArrayList<>();

	final Properties data = new Properties();
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private String[] serverKey;
	final Map<String, String[]> terminals = new HashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, User> users = new HashMap<>();
	final Map<String, Trans> trans = new HashMap<>();
	/** What the synchronisation calls have reported. */
	public final List<JSONObject> synced = new CopyOnWriteArrayList<>();
	final Map<String, Charge> charges = new HashMap<>();
	private final Map<String, String[]> appKeys = new HashMap<>();
	private int serial;
	/** The newer client that BEG_SESSION announces ("" for none), and whether updating is a must (1). */
	private String clientUrl = "";
	private int clientMust;

	static class Session {
		String key;
		String terminal;
		User user;
	}

	public static class User {
		public String id;
		public String dc;
		public String loginName;
		public String password;
		public String tradePassword;
		public String email;
		public boolean active;
		public boolean lost;
		public int balance;
		final List<String> owned = new ArrayList<>();
		final List<JSONObject> history = new ArrayList<>();
	}

	public static class Charge {
		public String id;
		public User user;
		public int type;
		/** fen */
		public int amount;
		public boolean arrived;
		boolean refused;
		/** what the channel was handed: card number, SMS order ... */
		public String card;
		final String time = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
	}

	public static class Trans {
		public String id;
		public User user;
		public String waresId;
		public int chargePoint;
		public int feeType;
		public int price;
		/** 0 not paid, 1 paid, 2 failed */
		public int status;
		String name;
		/** how it was paid */
		String account = "";
	}

	/** The run's server, started on first use; the SDK's addresses point at it. */
	public static synchronized PayServer get() throws IOException {
		if (instance == null) {
			instance = new PayServer();
			System.setProperty("pay.api.url", instance.base() + "/");
			System.setProperty("pay.stats.url", instance.base() + "/useractive");
		}
		return instance;
	}

	private PayServer() throws IOException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/stub/pay-server.properties"),
				StandardCharsets.UTF_8)) {
			data.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		for (String module : new String[] { "passport", "account", "charge", "smspay" }) {
			server.createContext("/" + module, this::serve);
		}
		server.createContext("/useractive", ex -> {
			statistics.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			UpdateServer.answer(ex, 200, new byte[0]);
		});
		server.start();
		reset();
	}

	/** Forgets everything the run has seen, as a new server would. */
	public synchronized void reset() {
		requests.clear();
		statistics.clear();
		synced.clear();
		terminals.clear();
		sessions.clear();
		users.clear();
		trans.clear();
		charges.clear();
		appKeys.clear();
		userTerminals.clear();
		clientUrl = "";
		clientMust = 0;
		serverKey = rsaKey();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	// ----- calls that only tests make -----

	/** Marks a transaction paid. */
	public synchronized void markPaid(String transId) {
		paid(trans.get(transId));
	}

	/** Announces a newer client at that address to the sessions begun from now on. */
	public synchronized void announceClient(String url, boolean must) {
		clientUrl = url;
		clientMust = must ? 1 : 0;
	}

	/** Marks a transaction failed. */
	public synchronized void markFailed(String transId) {
		trans.get(transId).status = 2;
	}

	/** Forgets the users, as after a loss of the server's user data. */
	public synchronized void forgetUsers() {
		users.clear();
		userTerminals.clear();
	}

	/** The charge has arrived: its amount is added to the user's balance. */
	public synchronized void arrive(String chargeTransId) {
		Charge charge = charges.get(chargeTransId);
		charge.arrived = true;
		charge.user.balance += charge.amount;
	}

	/** The charge channel refused the charge. */
	public synchronized void refuse(String chargeTransId) {
		charges.get(chargeTransId).refused = true;
	}

	/** The newest charge. */
	public synchronized Charge lastCharge() {
		return newest(charges.values(), c -> c.id);
	}

	/** A user that has registered a login name somewhere else. */
	public synchronized User addUser(String loginName, String password) {
		User user = new User();
		user.id = next("U");
		user.dc = word(16);
		user.loginName = loginName;
		user.password = password;
		user.active = true;
		users.put(user.id, user);
		return user;
	}

	/** Credits a user's balance, in fen. */
	public synchronized void credit(User user, int fen) {
		user.balance += fen;
	}

	private static <T> T newest(java.util.Collection<T> items, java.util.function.Function<T, String> id) {
		T last = null;
		for (T item : items) {
			if (last == null || id.apply(item).compareTo(id.apply(last)) > 0) {
				last = item;
			}
		}
		return last;
	}

	/** The newest transaction. */
	public synchronized Trans lastTrans() {
		return newest(trans.values(), t -> t.id);
	}

	/** The newest user. */
	public synchronized User lastUser() {
		return newest(users.values(), u -> u.id);
	}

	/** The CommandIDs received, in order. */
	public List<Integer> commands() {
		List<Integer> ids = new ArrayList<>();
		for (JSONObject request : requests) {
			ids.add(request.optInt("CommandID"));
		}
		return ids;
	}

	// ----- protocol -----

	static class Fail extends Exception {
		final int code;

		Fail(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private String[] rsaKey() {
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(512, random);
			java.security.KeyPair pair = generator.generateKeyPair();
			RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
			return new String[] { pub.getPublicExponent().toString(16),
					((RSAPrivateKey) pair.getPrivate()).getPrivateExponent().toString(16), pub.getModulus().toString(16) };
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String next(String prefix) {
		return String.format("%s%06d", prefix, ++serial);
	}

	String word(int length) {
		StringBuilder word = new StringBuilder();
		for (int i = 0; i < length; i++) {
			word.append((char) ('a' + random.nextInt(26)));
		}
		return word.toString();
	}

	private void serve(HttpExchange ex) throws IOException {
		String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String sign = ex.getRequestHeaders().getFirst("Body-Sign");
		String answer;
		String answerSign;
		synchronized (this) {
			try {
				JSONObject request = new JSONObject(text);
				requests.add(request);
				int command = request.getInt("CommandID");
				JSONObject body = request.optJSONObject("Body");
				if (body == null) {
					body = new JSONObject();
				}
				JSONObject reply = new JSONObject().put("CommandID", command | 0x8000).put("MsgID", request.optInt("MsgID"))
						.put("NodeType", 1).put("Version", request.optString("Version")).put("RetCode", 0)
						.put("ErrorMsg", "");
				Session session = null;
				int signSeq = 0;
				try {
					if (command == 769) {
						signSeq = body.getInt("SignKeySeq");
						check(DesProxy.md5Digest(text).equals(DesProxy.decInitMsg(sign, signSeq)));
						reply.put("Body", init(body));
					} else if (command == 1) {
						String[] client = terminals.get(body.optString("ClientName"));
						if (client == null || sign == null
								|| !DesProxy.md5Digest(text).equals(DesProxy.decSignBegMsg(sign, client[0], client[1]))) {
							// keys not known here: the client has to initialise again
							reply.put("CommandID", 0x8000);
							throw new Fail(REINIT, "请重新初始化");
						}
						session = new Session();
						session.terminal = body.optString("ClientName");
						session.key = DesProxy.decSignBegMsg(body.getString("TempKey"), serverKey[1], serverKey[2]);
						String token = next("K");
						sessions.put(token, session);
						reply.put("TokenID", token);
						reply.put("Body", begSession(session));
					} else {
						session = sessions.get(request.optString("TokenID"));
						if (session == null && !request.has("TokenID")) { // smspay calls: the session whose key signed it
							for (Session open : sessions.values()) {
								if (sign != null && sign.trim().equals(DesProxy.md5Digest(open.key + text + open.key))) {
									session = open;
								}
							}
						}
						if (session == null) {
							throw new Fail(NO_SESSION, "会话已失效");
						}
						reply.put("TokenID", request.optString("TokenID"));
						check(sign != null && sign.trim().equals(DesProxy.md5Digest(session.key + text + session.key)));
						JSONObject answerBody = command(command, body, session, reply);
						if (answerBody != null) {
							reply.put("Body", answerBody);
						}
						if (command == 2) {
							sessions.remove(request.optString("TokenID"));
						}
					}
				} catch (Fail fail) {
					reply.put("RetCode", fail.code).put("ErrorMsg", fail.getMessage());
				}
				answer = reply.toString();
				if (command == 769) {
					answerSign = DesProxy.signInitMsg(DesProxy.md5Digest(answer), signSeq);
				} else if (command == 1 && session != null) {
					answerSign = DesProxy.signBegMsg(DesProxy.md5Digest(answer), serverKey[1], serverKey[2]);
				} else if (session != null) {
					answerSign = DesProxy.md5Digest(session.key + answer + session.key);
				} else {
					answerSign = "0";
				}
			} catch (JSONException e) {
				UpdateServer.answer(ex, 400, new byte[0]);
				return;
			}
		}
		ex.getResponseHeaders().add("Body-Sign", answerSign);
		UpdateServer.answer(ex, 200, answer.getBytes(StandardCharsets.UTF_8));
	}

	static void check(boolean signOk) throws Fail {
		if (!signOk) {
			throw new Fail(BAD_SIGN, "签名错误");
		}
	}

	private JSONObject init(JSONObject body) throws JSONException {
		terminals.put(body.getString("TerminalID"),
				new String[] { body.getString("ClientPublicKey"), body.getString("ClientModKey") });
		return new JSONObject().put("SignKeySeq", body.getInt("SignKeySeq")).put("ServPublicKey", serverKey[0])
				.put("ServModKey", serverKey[2]).put("VersionURL", "");
	}

	private JSONObject begSession(Session session) throws JSONException {
		JSONObject body = new JSONObject().put("CfgVersion", CFG_VERSION).put("VersionURL", clientUrl).put("IfMust", clientMust);
		for (Map.Entry<User, String> user : userTerminals.entrySet()) {
			if (session.terminal.equals(user.getValue())) {
				body.put("UserID", user.getKey().id);
			}
		}
		return body;
	}

	/** The terminal each user registered from. */
	private final Map<User, String> userTerminals = new HashMap<>();

	/** Handles a command inside a session; returns the answer's Body (null for none). */
	JSONObject command(int command, JSONObject body, Session session, JSONObject reply) throws JSONException, Fail {
		switch (command) {
		case 2: // END_SESSION
			return null;
		case 17: // CONFIG
			return config();
		case 6: // USER_REGISTE
			return register(session);
		case 7: // USER_AUTH
			return auth(body, session);
		case 258: // PRICING
			return pricing(body, session);
		default:
			return PayCommands.answer(this, command, body, session, reply);
		}
	}

	private JSONObject config() throws JSONException {
		JSONArray params = new JSONArray();
		for (String name : data.stringPropertyNames()) {
			if (name.startsWith("config.")) {
				params.put(new JSONObject().put("ParamName", name.substring(7)).put("ParamValue", data.getProperty(name)));
			}
		}
		return new JSONObject().put("CfgVersion", CFG_VERSION).put("ParamNum", params.length()).put("ParamList", params);
	}

	private JSONObject register(Session session) throws JSONException {
		User user = new User();
		user.id = next("U");
		user.dc = word(16);
		users.put(user.id, user);
		userTerminals.put(user, session.terminal);
		session.user = user;
		return new JSONObject().put("UserID", user.id).put("UserDC", DesProxy.doDes(user.dc, session.key));
	}

	User userByDc(String dc) {
		for (User user : users.values()) {
			if (user.dc.equals(dc)) {
				return user;
			}
		}
		return null;
	}

	private JSONObject auth(JSONObject body, Session session) throws JSONException, Fail {
		User user;
		switch (body.optInt("AuthType")) {
		case 5:
			user = userByDc(DesProxy.doDec(body.optString("AuthName"), session.key));
			if (user == null) {
				throw new Fail(REINIT, "用户信息已失效");
			}
			break;
		case 8:
			user = users.get(body.optString("AuthName"));
			break;
		default:
			user = null;
		}
		if (user == null) {
			throw new Fail(NO_USER, "用户不存在");
		}
		if (user.tradePassword != null
				&& !user.tradePassword.equals(DesProxy.doDec(body.optString("Password"), session.key))) {
			throw new Fail(WRONG_TRADE_PASSWORD, "交易密码错误");
		}
		session.user = user;
		JSONObject answer = new JSONObject().put("NeedUpdateDc", 0).put("IfActive", user.active ? 1 : 0);
		if (body.optInt("AuthType") == 8) {
			answer.put("NeedUpdateDc", 1).put("UserDC", DesProxy.doDes(user.dc, session.key));
		}
		if (user.loginName != null) {
			answer.put("LoginName", user.loginName);
		}
		return answer;
	}

	String[] appKey(String waresId) {
		String[] key = appKeys.get(waresId);
		if (key == null) {
			key = rsaKey();
			appKeys.put(waresId, key);
		}
		return key;
	}

	/** The AppSign that PayRequest makes for the order's parameters. */
	static String appSign(JSONObject body) {
		return DesProxy.md5Digest("waresid=" + body.optString("WaresID") + "&chargepoint=" + body.optInt("ChargePoint")
				+ "&quantity=" + body.optInt("Quantity") + "&exorderno=" + body.optString("CPOrderID") + "&price="
				+ body.optInt("Price") + "&keyflag=" + body.optInt("KeyFlag") + "&");
	}

	private JSONObject pricing(JSONObject body, Session session) throws JSONException, Fail {
		if (!appSign(body).equals(body.optString("AppSign"))) {
			throw new Fail(BAD_APP_SIGN, "应用签名不符");
		}
		String waresId = body.getString("WaresID");
		int chargePoint = body.getInt("ChargePoint");
		String[] product = data.getProperty("chargepoint." + chargePoint, "0,计费点" + chargePoint).split(",");
		int feeType = Integer.parseInt(product[0]);
		int price = body.getInt("Price") * body.getInt("Quantity");
		String[] key = appKey(waresId);
		JSONObject answer = new JSONObject().put("CpName", data.getProperty("cp.name"))
				.put("WaresName", data.getProperty("wares.name")).put("ChargePointName", product[1])
				.put("AppRespKey", DesProxy.doDes(key[1], session.key)).put("AppModKey", DesProxy.doDes(key[2], session.key))
				.put("SyncRespFlag", 1).put("CpServiceNo", data.getProperty("cp.service.no"))
				.put("CpServiceEmail", data.getProperty("cp.service.email"))
				.put("CpServiceTime", data.getProperty("cp.service.time")).put("CpHelpInfo", data.getProperty("cp.help"));
		if (session.user != null && session.user.owned.contains(waresId + "|" + chargePoint)) {
			// already bought: nothing to pay
			return answer.put("TransID", "").put("FeeType", feeType).put("FreeuseCount", 0)
					.put("EndTime", data.getProperty("owned.until"));
		}
		Trans t = new Trans();
		t.id = next("T");
		t.user = session.user;
		t.waresId = waresId;
		t.chargePoint = chargePoint;
		t.feeType = feeType;
		t.price = price;
		t.name = product[1];
		trans.put(t.id, t);
		JSONArray payTypes = new JSONArray();
		for (String payType : data.getProperty("paytypes").split(",")) {
			String[] item = payType.split(":");
			JSONObject schema = new JSONObject().put("PayAccount", Integer.parseInt(item[0])).put("PayAccountDesc", item[1])
					.put("Discount", 100);
			if ("7".equals(item[0])) {
				schema.put("Amount", session.user == null ? 0 : session.user.balance);
			}
			payTypes.put(schema);
		}
		JSONArray fees = new JSONArray();
		String[] options = data.getProperty("chargepoint." + chargePoint + ".fees", ":1").split(",");
		for (int i = 0; i < options.length; i++) { // several fees: each a multiple of the requested price
			String[] option = options[i].split(":");
			int feePrice = price * Integer.parseInt(option[1]);
			fees.put(new JSONObject().put("FeeID", "F" + chargePoint + (i == 0 ? "" : "_" + (i + 1))).put("FeeType", feeType)
					.put("Price", feePrice).put("FeeTip", (product[1] + " " + option[0]).trim() + " " + feePrice / 100 + "."
							+ String.format("%02d", feePrice % 100) + "元"));
		}
		return answer.put("TransID", t.id).put("FeeinfoList", fees)
				.put("PaytypeNum", payTypes.length()).put("PaytypeList", payTypes);
	}

	/** A transaction of this session's user. */
	Trans trans(String transId) throws Fail {
		Trans t = trans.get(transId);
		if (t == null) {
			throw new Fail(NO_TRANS, "交易不存在");
		}
		return t;
	}

	/** The item of a paid transaction now belongs to its user. */
	void paid(Trans t) {
		t.status = 1;
		if (t.user == null) {
			return;
		}
		if (t.feeType != 0) {
			t.user.owned.add(t.waresId + "|" + t.chargePoint);
		}
		try {
			t.user.history.add(0, new JSONObject().put("TransTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss")
					.format(new java.util.Date())).put("AccountDesc", t.account).put("Price", t.price)
					.put("WaresName", data.getProperty("wares.name")).put("ChrPointName", t.name)
					.put("CpName", data.getProperty("cp.name")));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
