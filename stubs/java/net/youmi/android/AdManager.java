// Stand-in for the Youmi ad SDK's net.youmi.android.AdManager (the SDK can't be had): keeps the keys it was given, shows no ads.
package net.youmi.android;

import android.content.Context;

public class AdManager {
	private static final AdManager INSTANCE = new AdManager();
	public static String appId;
	public static String appSecret;
	public static boolean testMode;

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String id, String secret, boolean test) {
		appId = id;
		appSecret = secret;
		testMode = test;
	}
}
