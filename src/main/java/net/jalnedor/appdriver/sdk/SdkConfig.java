/*
 * Holds the SDK's process-wide settings and device facts in static fields. init must run first: it
 * stores the app id, key and Context, then reads the version, carrier names and root marker.
 * Unless a URI is already set, it also builds one from the manifest. getDeviceId reads through the
 * same Context lazily and caches the result.
 */
package net.jalnedor.appdriver.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

final class SdkConfig {

	static int appId = 0;
	static String appKey = "";
	static String networkOperator = "";
	static String simOperator = "";
	static String deviceId = null;
	static Context context;
	static String versionName = "";
	static int retryCount = 0;
	static String host;
	static String customHost;
	static String schemeUri = null;
	static boolean rooted = false;
	static Boolean loggingOverride = null;
	static int timeoutSeconds = 6;
	private static Boolean verboseEnabled = false;

	static String getDeviceId() {
		// Needs init to have stored context first; the id is read once and kept, so later calls
		// skip TelephonyManager.
		if (deviceId == null) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = AppDriverUtil.nullToEmpty(tm.getDeviceId());
		}
		return deviceId;
	}

	static void init(int id, String key, Context context) {
		appId = id;
		appKey = key;
		// Assigned before the loaders below, since each of them reads the static context.
		SdkConfig.context = context;
		loadVersionInfo();
		loadOperatorInfo();
		checkRootedDevice();
		if (schemeUri == null) {
			loadSchemeFromManifest();
		}
	}

	static void setLogging(Boolean logging) {
		AppDriverUtil.setLoggingEnabled(logging);
	}

	static void setHost(String testPoint) {
		if (testPoint == null) {
			// With no test point, host gets a generated identifier and customHost keeps its
			// previous value.
			host = AppDriverUtil.getOrCreateUuid();
			return;
		} else {
			customHost = testPoint;
			host = testPoint;
			return;
		}
	}

	private static void loadOperatorInfo() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		networkOperator = AppDriverUtil.nullToEmpty(tm.getNetworkOperatorName());
		simOperator = AppDriverUtil.nullToEmpty(tm.getSimOperatorName());
	}

	static void setVerbose(Boolean verbose) {
		AppDriverUtil.setLoggingEnabled(verbose);
	}

	// Builds "scheme://host/" from the first <data> element found in the manifest
	private static void loadSchemeFromManifest() {
		String scheme = null;
		String host = null;
		try {
			String packageName = context.getPackageName();
			Context remoteContext = context.createPackageContext(packageName,
					0);
			AssetManager assetManager = remoteContext.getAssets();
			XmlResourceParser xml = assetManager
					.openXmlResourceParser("AndroidManifest.xml");
			int eventType = xml.getEventType();
			// Each scheme or host attribute overwrites the previous one, so the last values in the
			// manifest win, and the two may come from different data elements.
			while ((eventType = xml.next()) != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG) {
					if ("data".equals(xml.getName())) {
						for (int i = 0; i < xml.getAttributeCount(); i++) {
							if (xml.getAttributeName(i).equals("scheme")) {
								scheme = xml.getAttributeValue(i);
							} else if (xml.getAttributeName(i).equals("host")) {
								host = xml.getAttributeValue(i);
							}
						}
					}
				}
			}
			xml.close();
		} catch (PackageManager.NameNotFoundException e) {
		} catch (IOException e) {
		} catch (XmlPullParserException e) {
		}
		if (scheme != null) {
			if (host == null) {
				host = "undefined";
			}
			schemeUri = scheme + "://" + host + "/";
		}
	}

	private static void checkRootedDevice() {
		File suFile = new File("/system/bin/su");
		// Only ever sets the flag to true; a missing file leaves the earlier value in place.
		if (suFile.exists()) {
			rooted = true;
		}
	}

	private static void loadVersionInfo() {
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.versionName != null) {
				// A versionName of 1.2 with versionCode 5 gives 1.2-5; on either caught exception
				// versionName keeps its prior value.
				versionName = new StringBuilder(info.versionName).append("-")
						.append(info.versionCode).toString();
			} else {
				versionName = "not defined";
			}
		} catch (NullPointerException e) {
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
}
