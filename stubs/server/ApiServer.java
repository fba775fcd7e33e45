package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server, keeping accounts and weights in memory. inscription.php
 * signs up (201, or 409 for a known email), connexion.php logs in (202 with the profile and the
 * weight history, 401 otherwise) and set_poid.php stores that day's weight (201). Accounts are
 * keyed by md5(sha1()) of the email and hold md5(sha1()) of the password, as log-in and save send
 * them. Every call must carry the app's security value (403 otherwise).
 * Start: java -cp target/classes server.ApiServer PORT
 */
public class ApiServer {
	static final String SECURITY = "YOUR_API_SECURITY_KEY";

	private record Reply(int status, String body) {
	}

	private static class Account {
		String password, sexe;
		int age, taille;
		final Map<String, String> weights = new TreeMap<>();
	}

	private interface Endpoint {
		Reply answer(Map<String, String> form);
	}

	private final Map<String, Account> accounts = new HashMap<>();
	private final HttpServer server;

	public ApiServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		serve("/inscription.php", this::signUp);
		serve("/connexion.php", this::logIn);
		serve("/set_poid.php", this::saveWeight);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ApiServer("127.0.0.1", Integer.parseInt(args[0]));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(String path, Endpoint endpoint) {
		server.createContext(path, exchange -> {
			Map<String, String> form = readForm(exchange);
			Reply reply;
			synchronized (this) {
				reply = SECURITY.equals(form.get("security")) ? endpoint.answer(form) : new Reply(403, "");
			}
			byte[] body = reply.body().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	static String hash(String text) {
		return hex("MD5", hex("SHA-1", text));
	}

	private static String hex(String algorithm, String text) {
		try {
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void setProfile(Account account, Map<String, String> form) {
		account.age = Integer.parseInt(form.get("age"));
		account.taille = Math.round(Float.parseFloat(form.get("taille")));
		account.sexe = form.get("sexe");
	}

	private Reply signUp(Map<String, String> form) {
		String email = hash(form.get("email"));
		if (accounts.containsKey(email))
			return new Reply(409, "");
		Account account = new Account();
		account.password = hash(form.get("password"));
		setProfile(account, form);
		accounts.put(email, account);
		return new Reply(201, "");
	}

	private Account signedIn(Map<String, String> form) {
		Account account = accounts.get(form.get("email"));
		return account != null && account.password.equals(form.get("password")) ? account : null;
	}

	private Reply logIn(Map<String, String> form) {
		Account account = signedIn(form);
		if (account == null)
			return new Reply(401, "");
		StringBuilder data = new StringBuilder("[");
		for (Map.Entry<String, String> weight : account.weights.entrySet())
			data.append(data.length() > 1 ? "," : "").append("{\\\"date\\\":\\\"").append(weight.getKey())
					.append("\\\",\\\"poid\\\":").append(weight.getValue()).append('}');
		return new Reply(202, "{\"age\":" + account.age + ",\"taille\":" + account.taille + ",\"sexe\":\""
				+ account.sexe + "\",\"data\":\"" + data + "]\"}");
	}

	private Reply saveWeight(Map<String, String> form) {
		Account account = signedIn(form);
		if (account == null)
			return new Reply(401, "");
		account.weights.put(form.get("date"), Double.toString(Double.parseDouble(form.get("poid"))));
		setProfile(account, form);
		return new Reply(201, "");
	}
}
