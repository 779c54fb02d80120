// Stand-in for the Youmi SDK's offer wall net.youmi.android.offers.OffersManager: records what it was asked, shows no wall, pays nothing.
package net.youmi.android.offers;

import android.content.Context;

public class OffersManager {
	private static final OffersManager INSTANCE = new OffersManager();
	public static boolean launched;
	public static boolean exited;
	public static String customUserId;
	public static String wallShownFor;

	public static OffersManager getInstance(Context context) {
		return INSTANCE;
	}

	public void onAppLaunch() {
		launched = true;
		exited = false;
	}

	public void setCustomUserId(String userId) {
		customUserId = userId;
	}

	public void showOffersWall() {
		wallShownFor = customUserId;
	}

	public void onAppExit() {
		exited = true;
	}
}
