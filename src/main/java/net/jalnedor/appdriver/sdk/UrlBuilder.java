/*
 * Builds the request URLs for the ad service. Each builder other than getHelpUrl starts from
 * AppDriverUtil.getBaseUrl, adds a version segment, the app id from SdkConfig and the api path,
 * then a query that AppDriverUtil.buildSignedQuery produces from a sorted parameter map and
 * SdkConfig.appKey. Every parameter map includes the MD5 of the device id as user, the media id
 * and sdk_ver 3.0, and all but buildListUrl also send the device model and Android release.
 * Nothing is cached, so each call uses the SdkConfig values current at call time.
 */
package net.jalnedor.appdriver.sdk;

import android.os.Build;

import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 地址构造
 */
class UrlBuilder {

    /**
     * The help page URL is the base URL with top/help.html appended, with no query or signature.
     */
    public static String getHelpUrl() {
        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        url.append("top/help.html");
        return url.toString();
    }

    public static String buildListUrl(String api, int campaignId, int mediaId) {
        // The TreeMap keeps keys sorted, so buildSignedQuery always receives the parameters in the
        // same order whatever the insertion order. Keys are literals lowercased with the root
        // locale.
        SortedMap params = new TreeMap();
        String unhashedDeviceId = SdkConfig.getDeviceId();
        String hashedDeviceId = AppDriverUtil.md5Hex(unhashedDeviceId);
        params.put("user", hashedDeviceId);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        // The user value is the MD5 of the device id from SdkConfig.
        params.put("CAMPAIGN_ID".toLowerCase(Locale.ROOT), String.valueOf(campaignId));
        params.put("sdk_ver", "3.0");

        // With the keys sorted, the query sees campaign_id, media_id, sdk_ver and user in that
        // order, signed with the app key.
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);
        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        // The path is the base, then 6.0., the app id and the api: with app id 12 and api /list,
        // it reads 6.0.12/list.
        url.append("6.0.").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

    /**
     * Same as buildAppUrl with no sk, so the sk key is left out of the query entirely.
     */
    public static String buildIdentifiedListUrl(String api, int pagenum, int pagesize, String identifier, int mediaId) {
        return buildAppUrl(api, pagenum, pagesize, null, identifier, mediaId);
    }

    public static String buildAppUrl(String api, int pagenum, int pagesize, String sk, String identifier, int mediaId) {
        SortedMap params = new TreeMap();
        String unhashedDeviceId = SdkConfig.getDeviceId();
        // Key order after sorting: identifier, media_id, model, pagenum, pagesize, sdk_ver, sk,
        // system, user.
        params.put("IDENTIFIER".toLowerCase(Locale.ROOT), identifier);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        params.put("user", AppDriverUtil.md5Hex(unhashedDeviceId));
        params.put("model", Build.MODEL);
        params.put("system", Build.VERSION.RELEASE);
        params.put("sdk_ver", "3.0");
        params.put("pagesize", String.valueOf(pagesize));
        params.put("pagenum", String.valueOf(pagenum));
        // sk is added only when given, so a null sk changes both the query and the input to the
        // signature.
        if (sk != null) params.put("sk", sk);
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);

        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        // Appended piece by piece, this forms the segment 3.0. followed by the app id and the api.
        url.append("3").append(".").append("0").append(".").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

    /**
     * Takes the same parameters as buildAppUrl minus paging and sk. buildInfoUrl builds an
     * identical URL for the same arguments.
     */
    public static String buildDeviceUrl(String api, String identifier, int mediaId) {
        SortedMap params = new TreeMap();
        String unhashedDeviceId;
        unhashedDeviceId = SdkConfig.getDeviceId();
        params.put("IDENTIFIER".toLowerCase(Locale.ROOT), identifier);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        params.put("user", AppDriverUtil.md5Hex(unhashedDeviceId));
        params.put("model", Build.MODEL);
        params.put("system", Build.VERSION.RELEASE);
        params.put("sdk_ver", "3.0");
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);

        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        url.append("3").append(".").append("0").append(".").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

    public static String buildReferralUrl(String api, String referralParams, String identifier, int mediaId) {
        SortedMap params = new TreeMap();
        String unhashedDeviceId = SdkConfig.getDeviceId();
        params.put("IDENTIFIER".toLowerCase(Locale.ROOT), identifier);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        params.put("user", AppDriverUtil.md5Hex(unhashedDeviceId));
        params.put("model", Build.MODEL);
        params.put("system", Build.VERSION.RELEASE);
        params.put("sdk_ver", "3.0");
        // rp carries referralParams. Otherwise the request matches buildDeviceUrl, with rp sorting
        // between model and sdk_ver.
        params.put("rp", referralParams);
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);
        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        url.append("3").append(".").append("0").append(".").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

    public static String buildCarrierUrl(String api, String campaignId, String identifier, String adWall, int mediaId) {
        SortedMap params = new TreeMap();
        String unhashedDeviceId;
        String carrier;
        unhashedDeviceId = SdkConfig.getDeviceId();
        carrier = SdkConfig.networkOperator;
        // _spn sorts before every letter key, since the underscore comes before lowercase letters
        // in String order.
        params.put("_spn", SdkConfig.simOperator);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        // carrier holds the network operator and _spn the SIM operator, both read from SdkConfig
        // fields.
        params.put("carrier", carrier);
        params.put("model", Build.MODEL);
        params.put("system", Build.VERSION.RELEASE);
        params.put("user", AppDriverUtil.md5Hex(unhashedDeviceId));
        params.put("ADVERTISEMENT".toLowerCase(Locale.ROOT), adWall);
        // Here campaignId is a String. adWall goes under advertisement.
        params.put("CAMPAIGN_ID".toLowerCase(Locale.ROOT), campaignId);
        params.put("sdk_ver", "3.0");
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);

        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        // This builder uses the segment 5.1. instead of 3.0.
        url.append("5").append(".").append("1").append(".").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

    /**
     * Sends the same parameters and path as buildDeviceUrl.
     */
    public static String buildInfoUrl(String api, String identifier, int mediaId) {
        SortedMap params = new TreeMap();
        String unhashedDeviceId = SdkConfig.getDeviceId();
        params.put("IDENTIFIER".toLowerCase(Locale.ROOT), identifier);
        params.put("MEDIA_ID".toLowerCase(Locale.ROOT), String.valueOf(mediaId));
        params.put("user", AppDriverUtil.md5Hex(unhashedDeviceId));
        params.put("model", Build.MODEL);
        params.put("system", Build.VERSION.RELEASE);
        params.put("sdk_ver", "3.0");
        String query = AppDriverUtil.buildSignedQuery(params, SdkConfig.appKey);
        StringBuilder url = new StringBuilder();
        url.append(AppDriverUtil.getBaseUrl());
        url.append("3").append(".").append("0").append(".").append(SdkConfig.appId).append(api);
        url.append("?").append(query);
        return url.toString();
    }

}
