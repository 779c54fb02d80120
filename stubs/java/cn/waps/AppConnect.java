// Stand-in for the Waps offer-wall SDK's cn.waps.AppConnect (the SDK can't be had): records what it was asked, shows no wall, pays nothing.
package cn.waps;

import android.content.Context;

public class AppConnect {
	private static final AppConnect INSTANCE = new AppConnect();
	public static String appId;
	public static String channel;
	public static String wallUserId;
	public static boolean closed;

	public static AppConnect getInstance(String id, String pid, Context context) {
		appId = id;
		channel = pid;
		closed = false;
		return INSTANCE;
	}

	public static AppConnect getInstance(Context context) {
		return INSTANCE;
	}

	public void showOffers(Context context, String userId) {
		wallUserId = userId;
	}

	public void close() {
		closed = true;
	}
}
