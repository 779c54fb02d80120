// Stand-in for the Youmi SDK's net.youmi.android.common.data.JsonUtils: org.json reads with a fallback value.
package net.youmi.android.common.data;

import org.json.JSONObject;

/**
 * org.json reads: parse gives null on bad text; getters return the fallback for absent fields.
 */
public class JsonUtils {
	public static JSONObject parse(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getString(JSONObject json, String name, String fallback) {
		return json.has(name) ? json.optString(name, fallback) : fallback;
	}

	public static boolean getBoolean(JSONObject json, String name, boolean fallback) {
		return json.optBoolean(name, fallback);
	}

	public static long getLong(JSONObject json, String name, long fallback) {
		return json.optLong(name, fallback);
	}

	public static JSONObject getJsonObject(JSONObject json, String name, JSONObject fallback) {
		JSONObject value = json.optJSONObject(name);
		return value != null ? value : fallback;
	}
}
