package com.weltenor.telephony;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host set-up: SDK 35's sandbox check asks a package-manager call Robolectric lacks, so tabs could not start. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class SdkSandboxShadow {
	/**
	 * Always false, so every intent counts as an ordinary activity start and the package-manager
	 * call is never reached.
	 */
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
