/*
 * Stand-in for the switch widget's update and usage server (outside, not available here).
 * Serves the version JSON that Ht_SystemUtil.getLauncherUpdateJSONString reads, the package file it names,
 * and stores the usage reports that Upload.UploadData posts. Runs on 127.0.0.1 with a free port.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer {
	/** The usage reports received, one JSON text each. */
	public final List<String> reports = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private volatile int versionCode = 1;
	private volatile String versionName = "1.0";
	private volatile byte[] apk = new byte[0];

	public UpdateServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/update.json", this::version);
		server.createContext("/switchcontrol.apk", ex -> answer(ex, 200, apk));
		server.createContext("/upload", this::upload);
		server.start();
	}

	/** Points the app's settings at this server. */
	public UpdateServer use() {
		System.setProperty("switchcontrol.update.url", base() + "/update.json");
		System.setProperty("switchcontrol.upload.url", base() + "/upload");
		return this;
	}

	/** Publishes a version: the JSON names it and the package file holds the given bytes. */
	public void publish(int code, String name, byte[] file) {
		versionCode = code;
		versionName = name;
		apk = file;
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void version(HttpExchange ex) throws IOException {
		JSONObject app = new JSONObject();
		try {
			app.put("appName", "switchcontrol").put("downloadUrl", base() + "/switchcontrol.apk")
					.put("versionCode", versionCode).put("versionName", versionName)
					.put("detailDec", "version " + versionName);
			answer(ex, 200, new JSONObject().put("ary", new JSONArray().put(app)).toString()
					.getBytes(StandardCharsets.UTF_8));
		} catch (org.json.JSONException e) {
			answer(ex, 500, new byte[0]);
		}
	}

	private void upload(HttpExchange ex) throws IOException {
		if (!"POST".equals(ex.getRequestMethod())) {
			answer(ex, 405, new byte[0]);
			return;
		}
		reports.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		answer(ex, 200, new byte[0]);
	}

	static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}
}
