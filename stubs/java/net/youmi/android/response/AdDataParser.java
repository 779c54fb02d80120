// Stand-in for the Youmi SDK's net.youmi.android.response.AdDataParser (the member AdResponse calls).
package net.youmi.android.response;

import org.json.JSONObject;

public interface AdDataParser {
	AdData parse(JSONObject json, AdData previous);
}
