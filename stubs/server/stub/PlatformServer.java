/*
 * Stand-in for the game's platform/data server: a small JDK HttpServer on 127.0.0.1, on a free
 * port, for the tests and the example. It checks logins, grants orders and keeps the data events.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PlatformServer implements HttpHandler {
	private final HttpServer server;
	/** Baidu uid -> platform uid */
	private final Map<String, String> platformUids = new HashMap<String, String>();
	private final List<Map<String, String>> events = new CopyOnWriteArrayList<Map<String, String>>();
	private int orders;

	public PlatformServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Each data event received, in order. */
	public List<Map<String, String>> getEvents() {
		return Collections.unmodifiableList(events);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2) {
				params.put(URLDecoder.decode(keyValue[0], "UTF-8"),
						URLDecoder.decode(keyValue[1], "UTF-8"));
			}
		}
		JSONObject answer = null;
		try {
			answer = answer(exchange.getRequestURI().getPath(), params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] bytes = String.valueOf(answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer == null ? 400 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The answer to one request, or null to refuse it. */
	private synchronized JSONObject answer(String path, Map<String, String> params) throws Exception {
		if (path.equals("/login/check")) {
			String baiduUid = params.get("uid");
			if (baiduUid == null || baiduUid.isEmpty() || params.get("code") == null
					|| params.get("code").isEmpty()) {
				return null;
			}
			if (!platformUids.containsKey(baiduUid)) {
				platformUids.put(baiduUid, "p" + (platformUids.size() + 1));
			}
			return new JSONObject().put("uid", platformUids.get(baiduUid));
		}
		if (path.equals("/order")) {
			String amount = params.get("amount");
			if (!platformUids.containsValue(params.get("uid")) || amount == null
					|| !amount.matches("[1-9][0-9]*")) {
				return null;
			}
			orders++;
			return new JSONObject().put("order_id", "order" + orders).put("amount", amount)
					.put("notify_uri", getUrl() + "/notify").put("data", new JSONObject(params));
		}
		if (path.equals("/data/event")) {
			System.out.println("data server got " + params);
			events.add(params);
			return new JSONObject();
		}
		return null;
	}
}
