/*
 * Backend stand-in: the app's server, run on 127.0.0.1 for the tests and the start command. It
 * takes the app's POSTed JSON {M, S, D, I}, checks M (Base64 of S + I under the network key of the
 * native stand-in), hands D to the service that S names and answers with that service's JSON.
 * Its state is the Store, seeded from seed.json. GET /img/<name>.png serves placeholder images.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Backend {

	/** One service of the backend: D of the request in, the reply's JSON out. */
	public interface Service {
		Object handle(JsonObject d) throws Exception;
	}

	private static final byte[] NETWORK_KEY = "stub-network-key".getBytes(StandardCharsets.US_ASCII);

	public final Store store;
	/** Every request body received, in order. */
	public final List<JsonObject> requests = Collections.synchronizedList(new ArrayList<JsonObject>());
	private final Map<Integer, Service> services = new HashMap<Integer, Service>();
	private final HttpServer server;

	public Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		store = new Store(url());
		server.createContext("/CustomerServer.ashx", this::serve);
		server.createContext("/img/", this::serveImage);
		BasicServices.register(this);
		HomeServices.register(this);
		BrowseServices.register(this);
		AccountServices.register(this);
		OrderServices.register(this);
		SignupServices.register(this);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The address the app posts to. */
	public String serviceUrl() {
		return url() + "/CustomerServer.ashx";
	}

	public void register(int code, Service service) {
		services.put(code, service);
	}

	/** Serves GET requests under the path with the handler. */
	void serve(String path, com.sun.net.httpserver.HttpHandler handler) {
		server.createContext(path, handler);
	}

	public void stop() {
		server.stop(0);
	}

	/** The requests received for one service, in order. */
	public List<JsonObject> requests(int code) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		synchronized (requests) {
			for (JsonObject request : requests) {
				if (request.get("S").getAsInt() == code) {
					found.add(request);
				}
			}
		}
		return found;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JsonObject request;
		try {
			request = JsonParser.parseString(body).getAsJsonObject();
		} catch (RuntimeException e) {
			reply(exchange, 400, "bad request");
			return;
		}
		requests.add(request);
		int code = request.has("S") ? request.get("S").getAsInt() : 0;
		Service service = services.get(code);
		if (service == null) {
			reply(exchange, 404, "no service " + code);
			return;
		}
		String answer;
		if (!signatureValid(request)) {
			answer = failure("请求校验失败").toString();
		} else {
			JsonObject d = request.has("D") && request.get("D").isJsonObject()
					? request.getAsJsonObject("D") : new JsonObject();
			try {
				Object result;
				synchronized (store) {
					result = service.handle(d);
				}
				answer = result instanceof JsonElement ? result.toString() : new Gson().toJson(result);
			} catch (Exception e) {
				e.printStackTrace();
				reply(exchange, 500, String.valueOf(e));
				return;
			}
		}
		reply(exchange, 200, answer);
	}

	/** M must be S followed by I, encrypted with the network key and Base64-encoded. */
	private boolean signatureValid(JsonObject request) {
		try {
			String i = request.has("I") && !request.get("I").isJsonNull() ? request.get("I").getAsString() : "null";
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(NETWORK_KEY, "AES"));
			byte[] plain = cipher.doFinal(Base64.getDecoder().decode(request.get("M").getAsString()));
			return new String(plain, StandardCharsets.UTF_8).equals(request.get("S").getAsInt() + i);
		} catch (Exception e) {
			return false;
		}
	}

	/** The reply of a refused request: IsFailed 1 with the reason. */
	public static JsonObject failure(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("IsFailed", 1);
		reply.addProperty("FailedMsg", message);
		return reply;
	}

	/** A plain square PNG in a colour of its own for each name. */
	private void serveImage(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/img/".length());
		byte[] uploaded;
		synchronized (store) {
			uploaded = store.images.get(name);
		}
		if (uploaded != null) {
			exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
			send(exchange, 200, uploaded);
			return;
		}
		BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 120; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		send(exchange, 200, png.toByteArray());
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
