/*
 * Stand-in for the dialler's VoIP API and web servers (service.example, app.service.example, download.example,
 * pay.example, help.example, app.example): one in-memory server on 127.0.0.1:80 and, over TLS, :443, reached
 * through stubs/hosts. The account actions and the pages that take a token answer over TLS only; parameters come
 * from the query and from a form body.
 * Settings (System properties, read per request): stub.latestVersion (default 1.0), stub.forceUpdate (true/false),
 * stub.cards (card/voucher data file, default stubs/data/cards.txt); at start, stub.keystore (the TLS key, a PKCS12
 * file with password stubpass that the pom makes in target/).
 */
package stubs;

import com.example.callmejni.CallJni;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One handler instance serves both the HTTP and the TLS server and routes each request by Host
 * plus path: the APK download, fixed HTML pages, the version check and the POSTed account actions.
 * Accounts, login tokens, the card table loaded at construction and the set of used cards live in
 * memory, shared by both servers under handle's lock. Actions take parameters from the merged
 * query and body, or, for reg, resetPass and call, from a DES-encrypted param field. Replies are
 * JSON with a code, "200" on success, and balances are kept in cents. start must run first to bind
 * the ports and start both servers.
 */
public class StubServer implements HttpHandler {
	/** Call price per call request and per minute of talk time, in cents. */
	static final long RATE = 10;
	/** Daily sign-in bonus, in cents. */
	static final long SIGN_BONUS = 50;

	/**
	 * Set only when this call bound the ports; main reports null as already bound.
	 */
	private static HttpServer server;
	/**
	 * Makes start run once, whether the first attempt bound the ports or hit a BindException.
	 */
	private static boolean started;

	/**
	 * Host plus path mapped to the actions allowed there, space-padded so a lookup of " call "
	 * matches a whole word only.
	 */
	private static final Map<String, String> ACTIONS = Map.of(
			"service.example/app/user.do", " login resetPass call balance ",
			"app.service.example/callme/user.do", " reg chPass chPhone ",
			"app.service.example/callme/charge.do", " sign card ",
			"service.example/app/charge.do", " vos vosSecWithNew ");
	private static final Map<String, String> PAGES = Map.of(
			"download.example/action/more.jsp", "Gain more",
			"help.example/CallCenter/about.html", "Recharge description",
			"app.example/callme/phone/regulation.jsp", "Terms of service",
			"app.example/callme/wcharge.do", "Recharge history",
			"app.example/callme/phone/query.jsp", "Bill",
			"app.example/callme/phone/packagek.jsp", "Packages",
			"app.example/callme/phone/explain.jsp", "Tariffs",
			"help.example/phone/help.jsp", "Help centre",
			"pay.example/aliwap.jsp", "Alipay payment",
			"pay.example/cardpay.jsp", "Card payment");
	/**
	 * Passwords must arrive as 32 lowercase hex digits, the form of an MD5 digest.
	 */
	private static final Pattern MD5 = Pattern.compile("[0-9a-f]{32}");
	/**
	 * Matches one "key":"value" pair with a string value, allowing backslash escapes; numbers,
	 * booleans and nested objects are not picked up.
	 */
	private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	/**
	 * name is the phone number that is also the accounts key, cents the balance, signed the last
	 * sign-in date, and history the lines of the recharge-history page.
	 */
	static class Account {
		String name;
		String pass;
		long cents;
		LocalDate signed;
		final List<String> history = new ArrayList<>();
	}

	private final Map<String, Account> accounts = new HashMap<>();
	/**
	 * Login token to account. Tokens are never removed, so each login adds one more valid token.
	 */
	private final Map<String, Account> tokens = new HashMap<>();
	/**
	 * Card number to {type, password, value in yuan}.
	 */
	private final Map<String, String[]> cards = new HashMap<>();
	/**
	 * Card numbers already redeemed, across all card types.
	 */
	private final Set<String> used = new HashSet<>();
	private final SecureRandom random = new SecureRandom();
	private byte[] apk;

	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			// The same handler goes to both servers, so the account state and its lock are shared
			// between HTTP and TLS.
			StubServer handler = new StubServer();
			s.createContext("/", handler);
			s.createContext(AdServerStub.PATH, new AdServerStub());
			HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			// Throws here, before either server starts, if the keystore cannot be read.
			tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
			tls.createContext("/", handler);
			s.start();
			tls.start();
			server = s;
		} catch (BindException e) {
			// already bound by a start in this JVM (e.g. from another classloader)
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Also reached after a BindException, so later calls do not retry. An IOException leaves
		// started false.
		started = true;
	}

	public static void main(String[] args) {
		start();
		System.out.println("StubServer listening on 127.0.0.1:80 and :443" + (server == null ? " (already bound)" : ""));
	}

	/**
	 * Builds a server-only context from the PKCS12 keystore; the null trust managers and random
	 * take the JDK defaults.
	 */
	private static SSLContext tlsContext() throws IOException {
		char[] pass = "stubpass".toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-tls.p12"))) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, pass);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(kmf.getKeyManagers(), null, null);
			// the JDK's TLS sets itself up once, now: with Robolectric's provider put first later, it could not
			context.createSSLEngine();
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Each usable line has four whitespace-separated fields (type, number, password, value in
	 * yuan) and is stored under its number. Lines starting with # or with another field count are
	 * skipped, and a later duplicate number replaces the earlier one.
	 */
	StubServer() throws IOException {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("stub.cards", "stubs/data/cards.txt")))) {
			String[] f = line.trim().split("\\s+");
			if (f.length == 4 && !f[0].startsWith("#")) {
				cards.put(f[1], new String[] { f[0], f[2], f[3] });
			}
		}
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			// The port is dropped from Host so one key fits both servers; a missing Host becomes
			// "null", which matches nothing and ends in 404.
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String where = host + ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String method = ex.getRequestMethod();
			// Body parameters are merged over query ones, so a form field replaces a query field
			// of the same name.
			q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			// Any account action, and any request carrying a token t, is refused with 403 over
			// plain HTTP before other routes are tried.
			if (!(ex instanceof HttpsExchange) && (ACTIONS.containsKey(where) || q.containsKey("t"))) {
				ex.sendResponseHeaders(403, -1);
			} else if (where.equals("download.example/app/android/app.apk") && method.equals("GET")) {
				// Serves the APK only on GET; other methods on this path fall through to 404.
				send(ex, "application/vnd.android.package-archive", apk());
			} else if (PAGES.containsKey(where)) {
				send(ex, "text/html;charset=utf-8", page(where, q).getBytes(StandardCharsets.UTF_8));
			} else if (method.equals("POST") && (where.equals("app.service.example/callme/version.do")
					|| ACTIONS.getOrDefault(where, "").contains(" " + q.get("action") + " "))) {
				// version.do needs no action; other paths need a POST whose action is listed for
				// that path, and a missing action, " null ", is in no list.
				String reply = where.endsWith("version.do") ? version(q.get("v")) : action(q.get("action"), q);
				send(ex, "application/json;charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			// Only unchecked exceptions become a 500. An IOException from the exchange propagates,
			// but finally still closes it.
			ex.sendResponseHeaders(500, -1);
		} finally {
			// Closes every exchange, including the bodiless 403, 404 and 500 replies, because send
			// does not close.
			ex.close();
		}
	}

	private String action(String action, Map<String, String> q) {
		// A param that fails to decode or decrypt gives null and a 101.
		Map<String, String> j = " reg resetPass call ".contains(" " + action + " ") ? decrypt(q.get("param")) : q;
		if (j == null) {
			return json("101", "Bad parameter");
		}
		// Looked up even for actions that ignore it; a missing t becomes "null", which no
		// 16-hex-digit token equals.
		Account a = tokens.get(String.valueOf(j.get("t")));
		String u = j.get("u"), p = j.get("p");
		switch (action) {
		case "login":
			a = accounts.get(String.valueOf(u));
			if (a == null || !a.pass.equals(p)) {
				return json("102", "Wrong account or password");
			}
			// Makes a fresh 16-hex-digit token per login; for example, -1 gives
			// "ffffffffffffffff".
			String token = String.format("%016x", random.nextLong());
			tokens.put(token, a);
			return json("200", "token", token);
		case "reg":
			// A new account starts with 0 cents and no sign-in date.
			if (empty(u) || !valid(p) || empty(q.get("c"))) {
				return json("101", "Bad parameter");
			}
			if (accounts.containsKey(u)) {
				return json("103", "This number is already registered");
			}
			a = new Account();
			a.name = u;
			a.pass = p;
			accounts.put(u, a);
			return json("200");
		case "resetPass":
			// Only checks that the number is registered; no password changes.
			return accounts.containsKey(u) ? json("200") : json("103", "This number is not registered");
		case "card":
		case "vos":
			// card takes its type from f and a claimed amount from a, while vos fixes the type to
			// VOS and checks no amount. Both credit the account named by u, not by a token.
			return recharge(u, j.get("c"), p, action.equals("vos") ? "VOS" : j.get("f"), j.get("a"));
		case "vosSecWithNew":
			// The card number travels in param, so such cards must be listed with type QR and
			// password "-".
			return recharge(u, j.get("param"), "-", "QR", null);
		}
		// The actions below work on the token's account; a request without a known token stops
		// here with 104.
		if (a == null) {
			return json("104", "Unknown token");
		}
		switch (action) {
		case "call":
			if (empty(j.get("c")) || empty(j.get("ca"))) {
				return json("101", "Bad parameter");
			}
			// Each call request costs RATE regardless of talk time: 25 cents becomes 15, sent as
			// "0.15" and 1 minute. Under 10 cents the call is refused.
			if (a.cents < RATE) {
				return json("105", "Balance too low");
			}
			a.cents -= RATE;
			return json("200", "balance", money(a.cents), "timeLength", minutes(a));
		case "balance":
			return json("200", "balance", money(a.cents), "timeLength", minutes(a));
		case "sign":
			// signed is null until the first sign-in, so the check is false then; after that, one
			// bonus per calendar day in the JVM's default time zone.
			if (LocalDate.now().equals(a.signed)) {
				return json("103", "Already signed in today");
			}
			a.signed = LocalDate.now();
			a.cents += SIGN_BONUS;
			a.history.add(LocalDate.now() + " sign-in " + money(SIGN_BONUS));
			return json("200", "amount", money(SIGN_BONUS), "balance", money(a.cents), "timeLength", minutes(a));
		case "chPass":
			if (!valid(j.get("n"))) {
				return json("101", "Bad parameter");
			}
			if (!a.pass.equals(p)) {
				return json("103", "Old password is wrong");
			}
			a.pass = j.get("n");
			return json("200");
		default: // chPhone
			String ph = j.get("ph");
			if (empty(ph)) {
				return json("101", "Bad parameter");
			}
			if (!a.pass.equals(p)) {
				return json("103", "Password is wrong");
			}
			// Moving to one's own number is allowed. Tokens point at the Account object, so they
			// stay valid after the move.
			if (accounts.containsKey(ph) && accounts.get(ph) != a) {
				return json("103", "This number is already registered");
			}
			// The old key goes before the new one is put, so the account is never listed under two
			// numbers.
			accounts.remove(a.name);
			a.name = ph;
			accounts.put(ph, a);
			return json("200");
		}
	}

	/**
	 * Checks run in order: account, card with matching type and password, not yet used, and, when
	 * an amount is given, equal value. Only then is the card marked used and credited.
	 */
	private String recharge(String u, String number, String pass, String type, String amount) {
		Account a = accounts.get(String.valueOf(u));
		String[] card = cards.get(String.valueOf(number));
		if (a == null) {
			return json("103", "Unknown account");
		}
		if (card == null || !card[0].equals(type) || !card[1].equals(pass)) {
			return json("103", "Wrong card number or password");
		}
		if (used.contains(number)) {
			return json("103", "This card has already been used");
		}
		long value = cents(card[2]);
		// Amounts compare in cents: "10" and "10.00" both give 1000, and an amount with more than
		// two decimals gives -1 and mismatches.
		if (amount != null && cents(amount) != value) {
			return json("103", "The card's value does not match the amount");
		}
		used.add(number);
		a.cents += value;
		a.history.add(LocalDate.now() + " " + type + " " + number + " " + money(value));
		return json("200", "amount", money(value), "balance", money(a.cents), "timeLength", minutes(a));
	}

	private String version(String v) {
		// A missing or non-numeric version on either side gives 101.
		int[] sent = parts(v), latest = parts(System.getProperty("stub.latestVersion", "1.0"));
		if (sent == null || latest == null) {
			return json("101", "Bad version");
		}
		// Compares parts left to right, counting missing ones as 0. Sent 1.0 against latest 1.0.1
		// differs at the third part, 0 < 1, so an update is offered; equal or newer versions get
		// 103.
		for (int i = 0; i < Math.max(sent.length, latest.length); i++) {
			int s = i < sent.length ? sent[i] : 0, l = i < latest.length ? latest[i] : 0;
			if (s != l) {
				// force is "1" only when the stub.forceUpdate property equals "true", ignoring
				// case.
				return s > l ? json("103", "This is the latest version")
						: json("200", "update", "1", "force", Boolean.getBoolean("stub.forceUpdate") ? "1" : "0");
			}
		}
		return json("103", "This is the latest version");
	}

	private String page(String where, Map<String, String> q) {
		String title = PAGES.get(where);
		StringBuilder b = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>")
				.append(title).append("</h1>");
		// Without t the page shows only its title; with t it lists the history for wcharge.do, or
		// else the account's number, balance and minutes.
		if (q.containsKey("t")) {
			Account a = tokens.get(q.get("t"));
			if (a == null) {
				b.append("<p>Unknown token</p>");
			} else if (where.endsWith("wcharge.do")) {
				for (String h : a.history) {
					b.append("<p>").append(h).append("</p>");
				}
			} else {
				b.append("<p>").append(a.name).append(": ").append(money(a.cents)).append(" (").append(minutes(a))
						.append(" min)</p>");
			}
		}
		return b.append("</body></html>").toString();
	}

	private Map<String, String> decrypt(String param) {
		try {
			// The key comes from CallJni, and the MIME decoder tolerates line breaks in the Base64
			// text.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(CallJni.getInstance().getDesKey().getBytes("UTF-8"))));
			String text = new String(cipher.doFinal(Base64.getMimeDecoder().decode(param)), StandardCharsets.UTF_8);
			Map<String, String> m = new HashMap<>();
			Matcher matcher = PAIR.matcher(text);
			while (matcher.find()) {
				// Removing the backslash keeps only the escaped character, so \" becomes " and \n
				// becomes n. Any failure, a null param included, returns null.
				m.put(matcher.group(1), matcher.group(2).replaceAll("\\\\(.)", "$1"));
			}
			return m;
		} catch (Exception e) {
			return null;
		}
	}

	private byte[] apk() throws IOException {
		if (apk == null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(out)) {
				byte[] data = new byte[48 * 1024];
				// The fixed seed gives the same 48 KiB and so the same APK bytes on every run.
				new Random(1).nextBytes(data);
				zip.putNextEntry(new ZipEntry("classes.dex"));
				zip.write(data);
			}
			apk = out.toByteArray();
		}
		return apk;
	}

	/**
	 * Always sends 200 and leaves closing to handle's finally.
	 */
	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		// A null or empty query gives an empty map, a pair without = maps its key to "", and a
		// later duplicate key replaces the earlier one.
		for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			// URLDecoder turns + into a space and throws on a malformed % sequence, which both
			// handlers answer with 500.
			m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return m;
	}

	/**
	 * An error code carries kv[0] as desc; "200" puts kv as key-value pairs under content, e.g.
	 * json("200", "token", "ab") gives {"code":"200","content":{"token":"ab"}}.
	 */
	private static String json(String code, String... kv) {
		StringBuilder b = new StringBuilder("{\"code\":\"").append(code).append("\",");
		if (!code.equals("200")) {
			return b.append("\"desc\":").append(quote(kv[0])).append('}').toString();
		}
		b.append("\"content\":{");
		for (int i = 0; i < kv.length; i += 2) {
			b.append(i > 0 ? "," : "").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
		}
		return b.append("}}").toString();
	}

	private static String quote(String s) {
		// Backslashes are escaped first, so those added before quotes are not doubled.
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static boolean valid(String encoded) {
		return encoded != null && MD5.matcher(encoded).matches();
	}

	private static long cents(String yuan) {
		try {
			// Converts yuan to cents: "10.5" gives 1050, while a fraction of a cent or unparsable
			// text gives -1.
			return new BigDecimal(yuan).movePointRight(2).longValueExact();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static String money(long cents) {
		// 1050 gives "10.50" and 5 gives "0.05".
		return String.format("%d.%02d", cents / 100, cents % 100);
	}

	private static String minutes(Account a) {
		// Whole minutes the balance buys: 125 cents gives 12.
		return String.valueOf(a.cents / RATE);
	}

	/**
	 * "1.0.1" gives {1, 0, 1}; a null version or a non-numeric part gives null.
	 */
	private static int[] parts(String v) {
		try {
			String[] s = v.split("\\.");
			int[] n = new int[s.length];
			for (int i = 0; i < s.length; i++) {
				n[i] = Integer.parseInt(s[i]);
			}
			return n;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
