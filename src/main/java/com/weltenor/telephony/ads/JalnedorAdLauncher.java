/*
 * Sets up the promotion SDK when an instance is built and opens its promotion screen with fixed
 * extras on demand. The SDK is initialized with the given context in the constructor, before
 * launchAd can run.
 */
package com.weltenor.telephony.ads;

import android.content.Context;
import android.content.Intent;

public class JalnedorAdLauncher {
	private Context context;
	
	public JalnedorAdLauncher(Context context) {
		this.context = context;
		net.jalnedor.appdriver.sdk.AppDriver.setLogging(false);
		net.jalnedor.appdriver.sdk.AppDriver.setTestMode(false); 
		net.jalnedor.appdriver.sdk.AppDriver.initialize(context, 958, "");
	}

	public void launchAd() {
		Intent iOffer = new Intent(context, net.jalnedor.appdriver.sdk.AppDriverPromotionActivity.class);
		iOffer.putExtra("IDENTIFIER", "10000");
		iOffer.putExtra("MEDIA_ID", 475);
		context.startActivity(iOffer);
	}
}
