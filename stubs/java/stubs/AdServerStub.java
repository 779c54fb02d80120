/*
 * Stand-in for the offer-wall SDK's ad server (net.jalnedor.appdriver.sdk, host ad.example): serves the offer
 * lists (main list, app / web / recommended / shop categories, search, in pages) from stubs/data/offers.xml
 * (System property stub.offers), the icon and preview images (drawn here), the APK downloads, the web pages,
 * and the install / points replies, keeping each user's installs and points in memory. Mounted by StubServer
 * at PATH. The SDK's URLs are PATH + "<version>.<app id><api>?<query>", or PATH + a file path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Answers every request under PATH by taking an API name from the path and dispatching on it. The
 * list kinds filter and page the app elements of the loaded XML, install records a reward, point
 * only reports, and the other names render HTML, solid-colour PNGs or a text body sent as an APK.
 * The installs, points and users collections are shared by all requests, and handle is
 * synchronized around them. An install also changes later list replies, since that user then sees
 * the campaign's appStatus as 2. Any exception, such as a missing XML tag, ends in a 500 carrying
 * the exception text.
 */
public class AdServerStub implements HttpHandler {
	public static final String PATH = "/appdriver/";
	/**
	 * Splits a versioned path such as "2.1.42list": the three dot-separated numbers are consumed
	 * and group 1 is "list". A path without that prefix, such as "img/icon_3.png", does not match.
	 */
	private static final Pattern API = Pattern.compile("\\d+\\.\\d+\\.\\d+(\\w+)");

	private final Document offers;
	/** user (the SDK's hashed device id) -> campaign ids rewarded, points */
	private final Map<String, Set<String>> installs = new HashMap<>();
	/**
	 * Running point total per user, raised only by a successful install and read back in every
	 * reply.
	 */
	private final Map<String, Integer> points = new HashMap<>();
	/** the numeric user ids sent in replies: index + 1 */
	private final List<String> users = new ArrayList<>();

	/**
	 * Reads the file named by stub.offers, or the default path, and wraps parser set-up and XML
	 * errors as IOException so the caller handles one checked type.
	 */
	public AdServerStub() throws IOException {
		try {
			offers = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File(System.getProperty("stub.offers", "stubs/data/offers.xml")));
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException(e);
		}
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			// Strips the mount prefix: "/appdriver/img/icon_3.png" becomes "img/icon_3.png".
			String path = ex.getRequestURI().getPath().substring(PATH.length());
			Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
			Matcher m = API.matcher(path);
			// An unversioned path takes its first segment as the API, so "img/icon_3.png" gives
			// "img".
			String api = m.matches() ? m.group(1) : path.replaceAll("/.*", "");
			// All digits of the path run together, so "page/17.html" gives "17"; only the page
			// case uses this.
			String id = path.replaceAll("\\D", "");
			switch (api) {
			// best and cps reach the default branch of matches, which compares the app's kind
			// attribute with the API name.
			case "list": case "app": case "web": case "best": case "cps": case "search":
				send(ex, 200, "text/xml; charset=UTF-8", list(api, q));
				break;
			case "install":
				send(ex, 200, "text/xml; charset=UTF-8", install(q));
				break;
			case "point":
				send(ex, 200, "text/xml; charset=UTF-8", reply(q, 1, ""));
				break;
			case "cd":
				// cd finds the offer by the campaign_id parameter and page by the digits in the
				// path; an unknown id becomes a 404 inside page.
				page(ex, find(q.get("campaign_id")), null);
				break;
			case "page":
				page(ex, find(id), null);
				break;
			case "top":
				page(ex, null, "帮助说明：完成任务即可获得积分，积分会在任务完成后自动到账。");
				break;
			case "q":
				page(ex, null, "意见反馈：请把问题发送到 feedback@ad.example。");
				break;
			case "img":
				send(ex, 200, "image/png", png(path));
				break;
			case "apk":
				send(ex, 200, "application/vnd.android.package-archive", ("APK stand-in " + path).getBytes(StandardCharsets.UTF_8));
				break;
			default:
				send(ex, 404, "text/plain", new byte[0]);
			}
		} catch (Exception e) {
			// Catches everything, including a NumberFormatException from a bad pagesize and a
			// NullPointerException from text, and returns it as a 500.
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The offers of one list (api) that match the search text sk, page pagenum of pagesize offers. */
	private byte[] list(String api, Map<String, String> q) {
		Element root = offers.getDocumentElement();
		StringBuilder xml = new StringBuilder("<AppListItem");
		// Copies these root attributes, escaped, into the list header; an absent attribute gives
		// an empty value.
		for (String name : new String[] { "status", "title", "msg", "reflash", "mediaCurrency" }) {
			xml.append(' ').append(name).append("=\"").append(escape(root.getAttribute(name))).append('"');
		}
		xml.append('>');
		// Both sk and the app text in matches are lower-cased, so search ignores case; an empty sk
		// matches every app.
		String sk = q.getOrDefault("sk", "").toLowerCase();
		int size = Integer.parseInt(q.getOrDefault("pagesize", "8"));
		// Page numbers start at 0: with pagesize 8, pagenum 1 gives from = 8.
		int from = Integer.parseInt(q.getOrDefault("pagenum", "0")) * size;
		// A user with no installs, or a request without user, gets an empty set, so no appStatus
		// is overridden.
		Set<String> done = installs.getOrDefault(q.get("user"), Set.of());
		NodeList apps = root.getElementsByTagName("app");
		for (int i = 0, found = 0; i < apps.getLength(); i++) {
			Element app = (Element) apps.item(i);
			// found counts only matching apps, because && skips the increment otherwise. With from
			// = 8 and size 8, the 9th to 16th matches pass (found 9 to 16 after the increment) and
			// the 17th fails.
			if (matches(app, api, sk) && found++ >= from && found <= from + size) {
				xml.append("<app>");
				for (Node child = app.getFirstChild(); child != null; child = child.getNextSibling()) {
					if (child instanceof Element) {
						String tag = child.getNodeName();
						// An offer this user was already rewarded for is sent with appStatus 2 in
						// place of its XML value.
						boolean installed = tag.equals("appStatus") && done.contains(text(app, "campaignID"));
						xml.append('<').append(tag).append('>').append(installed ? "2" : escape(child.getTextContent()))
								.append("</").append(tag).append('>');
					}
				}
				xml.append("</app>");
			}
		}
		return xml.append("</AppListItem>").toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static boolean matches(Element app, String api, String sk) {
		String kind = app.getAttribute("kind");
		// Parsed for every app before the switch, so each app needs a numeric campaignType even
		// for lists that ignore it.
		int type = Integer.parseInt(text(app, "campaignType"));
		switch (api) {
		case "list":
			return kind.equals("task");
		case "app":
			// Types up to 3 form the app list and 4 or more the web list. Both take only task
			// apps, while search takes any kind.
			return kind.equals("task") && type <= 3;
		case "web":
			return kind.equals("task") && type >= 4;
		case "search":
			return (text(app, "appName") + " " + text(app, "appSubInfo")).toLowerCase().contains(sk);
		default:
			return kind.equals(api);
		}
	}

	/** Install report: campaign_id and the installed package (advertisement); rewards each offer once per user. */
	private byte[] install(Map<String, String> q) {
		Element app = find(q.get("campaign_id"));
		// The campaign and its package name must both match, so an offer with an empty pakName is
		// never rewarded.
		if (app == null || text(app, "pakName").isEmpty() || !text(app, "pakName").equals(q.get("advertisement"))) {
			return reply(q, 0, "unknown offer");
		}
		String user = q.getOrDefault("user", "");
		// Set.add returns false for a campaign already in the user's set, which limits each reward
		// to one per user. The set is created on the first install.
		if (!installs.computeIfAbsent(user, k -> new HashSet<>()).add(text(app, "campaignID"))) {
			return reply(q, 0, "already rewarded");
		}
		// confirmPoint must be an integer; merge adds it to the user's total, or starts the total
		// with it.
		int reward = Integer.parseInt(text(app, "confirmPoint"));
		points.merge(user, reward, Integer::sum);
		return reply(q, 1, text(app, "appName") + " +" + reward);
	}

	/** The reply AdResponse.parse reads; point is the user's balance. */
	private byte[] reply(Map<String, String> q, int success, String msg) {
		String user = q.getOrDefault("user", "");
		// Users get numbers in order of first reply, the first 1 and the next 2. A request without
		// user counts as the user "" and gets a number too.
		if (!users.contains(user)) {
			users.add(user);
		}
		int balance = points.getOrDefault(user, 0);
		// point and score carry the same balance; media_id is echoed and defaults to 0.
		return ("<result><success>" + success + "</success><msg>" + msg + "</msg><mediaID>" + q.getOrDefault("media_id", "0")
				+ "</mediaID><user>" + (users.indexOf(user) + 1) + "</user><point>" + balance + "</point><score>" + balance
				+ "</score></result>").getBytes(StandardCharsets.UTF_8);
	}

	private Element find(String campaignId) {
		NodeList apps = offers.getElementsByTagName("app");
		for (int i = 0; i < apps.getLength(); i++) {
			// Returns the first app whose campaignID equals the argument; a null argument never
			// matches and gives null.
			if (text((Element) apps.item(i), "campaignID").equals(campaignId)) {
				return (Element) apps.item(i);
			}
		}
		return null;
	}

	/** An offer's web page (name, details, conditions), or a page of text. */
	private void page(HttpExchange ex, Element app, String text) throws IOException {
		// Both are null only when an offer lookup failed, and that becomes a 404.
		if (app == null && text == null) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String body = app == null ? "<p>" + text + "</p>"
				: "<h3>" + text(app, "appName") + "</h3><p>" + text(app, "appDetial") + "</p><p>" + text(app, "getConditions") + "</p>";
		send(ex, 200, "text/html; charset=UTF-8", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	/** A solid image in a colour taken from its name: icons 96 px square, previews 240 x 400. */
	private static byte[] png(String name) throws IOException {
		// Any path containing "icon" gets the icon size; every other path gets the preview size.
		boolean icon = name.contains("icon");
		BufferedImage image = new BufferedImage(icon ? 96 : 240, icon ? 96 : 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// Uses the low 24 bits of the path's hash as RGB, so the same path always draws the same
		// colour.
		g.setColor(new Color(name.hashCode() & 0xffffff));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	private static String text(Element app, String tag) {
		// Returns the first descendant with this tag. A missing tag makes item(0) null and throws,
		// and handle turns that into a 500.
		return app.getElementsByTagName(tag).item(0).getTextContent();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// An empty body is sent with length -1, which HttpExchange treats as no body; 0 would mean
		// chunked.
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
