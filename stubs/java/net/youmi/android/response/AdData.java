// Stand-in for the Youmi SDK's ad payload net.youmi.android.response.AdData (the member AdResponse calls).
package net.youmi.android.response;

import org.json.JSONObject;

public interface AdData {
	JSONObject toJson();
}
