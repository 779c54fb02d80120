package net.jalnedor.appdriver.sdk;

import android.content.Context;

public final class AppDriver {
    private static Context appContext;

    /**
     * Uses fixed test point and wall values. The test point is the value passed on to
     * SdkConfig.setHost.
     */
    public static void initialize(Context context, int appid, String appKey) {
      initializeWithIds(context, appid, appKey, "test_point_android", "100000");
    }

    public static void initializeWithIds(Context context, int appid, String appKey, String testPoint, String wall) {
        appContext = context;
        SdkConfig.init(appid, appKey, context.getApplicationContext());
        SdkConfig.setHost(testPoint);
    }

    public static void setLogging(boolean logFlag) {
        SdkConfig.setLogging(Boolean.valueOf(logFlag));
    }

    public static void setTestMode(boolean testMode) {
        SdkConfig.setVerbose(testMode);
    }
}
