package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.UUID;

/**
 * Sizes, the ad server's address, signed queries and the SDK's flags.
 */
class AppDriverUtil {

	/**
	 * Sizes are designed for a screen 720 px wide, text for one 480 dp wide.
	 */
	private static final float DESIGN_WIDTH = 720f;
	private static final float DESIGN_WIDTH_DP = 480f;
	static boolean sandboxEnabled = false;
	static boolean loggingEnabled = false;

	/**
	 * Scales a size in design pixels to the screen width in AdConfig.
	 */
	static int scaleSize(int size) {
		// E.g. size 100 on a 1080 px wide screen gives 150.
		return (int) (size * AdConfig.screenWidth / DESIGN_WIDTH);
	}

	/**
	 * Scales a text size or margin by the screen's width in dp, so a wider screen gets larger text.
	 */
	static int scaleForDensity(int size) {
		// E.g. size 20 on a 1080 px screen at density 3, 360 dp wide, gives 15.
		return (int) (size * AdConfig.screenWidth / AdConfig.scale / DESIGN_WIDTH_DP);
	}

	static int dpToPx(Context context, float dp) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 28, not 27.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * The ad server; the placeholder host is mapped to the stand-in server by stubs/hosts.
	 */
	static String getBaseUrl() {
		return "http://ad.example/appdriver/";
	}

	/**
	 * Joins the sorted parameters into a query and appends sig, the MD5 of the query and the key.
	 */
	static String buildSignedQuery(SortedMap params, String key) {
		StringBuilder query = new StringBuilder();
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (query.length() > 0) {
				query.append('&');
			}
			// Keys are written as they are, so they must be URL-safe; null values become empty.
			query.append(entry.getKey()).append('=')
					.append(Uri.encode(nullToEmpty((String) entry.getValue())));
		}
		// The key follows the bare query with no separator before hashing; sig itself is not part
		// of the hash.
		String sig = md5Hex(query + nullToEmpty(key));
		return query.append("&sig=").append(sig).toString();
	}

	/**
	 * The hex MD5 of the text's UTF-8 bytes (the device id, the query signature).
	 */
	static String md5Hex(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] hash = digest.digest(nullToEmpty(text).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < hash.length; i++) {
				// OR-ing 0x100 forces three hex digits and substring drops the leading 1, keeping
				// the zero pad: 0x0a gives "0a".
				hex.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}

	static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * True once AppDriver.initialize has given the SDK its context.
	 */
	static boolean isReady() {
		return SdkConfig.context != null;
	}

	static void setSandboxEnabled(Boolean enabled) {
		sandboxEnabled = enabled.booleanValue();
	}

	static void setLoggingEnabled(Boolean enabled) {
		loggingEnabled = enabled.booleanValue();
	}

	/**
	 * Pads the text on the left with spaces to the given width.
	 */
	static String padLeft(String text, int width) {
		return String.format("%" + width + "s", nullToEmpty(text));
	}

	/**
	 * A random id kept in the SDK's preferences, made on first use.
	 */
	static String getOrCreateUuid() {
		SharedPreferences prefs = SdkConfig.context.getSharedPreferences("appdriver",
				Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// commit writes synchronously, so the id is stored before it is returned.
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
}
