package com.weltenor.telephony.ads;

import android.content.Context;
import android.content.Intent;

public class JalnedorAdLauncher {
	private Context context;
	
	public JalnedorAdLauncher(Context context) {
		this.context = context;
		net.jalnedor.appdriver.sdk.a_2.a(false);
		net.jalnedor.appdriver.sdk.a_2.b(false); 
		net.jalnedor.appdriver.sdk.a_2.a(context, 958, "");
	}

	public void launchAd() {
		Intent iOffer = new Intent(context, net.jalnedor.appdriver.sdk.b.a(context));
		iOffer.putExtra("IDENTIFIER", "10000");
		iOffer.putExtra("MEDIA_ID", 475);
		context.startActivity(iOffer);
	}
}
