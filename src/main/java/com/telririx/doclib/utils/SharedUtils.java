/*
 * Keeps the app's small persistent settings in one private SharedPreferences file named by
 * PROJECT, through static set/get pairs keyed by fixed string literals. Each setter opens the
 * file, writes one key and calls commit, which writes synchronously before returning, so a getter
 * called next sees the new value. Getters return the stored value or a default. Each URL and
 * suffix getter, plus getWpsAppId, also falls back to a built-in constant when the stored value is
 * empty. The static sharedPreferences field is shared by all methods: the soft-height pair fills
 * it lazily, and every other method overwrites it with a fresh lookup.
 */
package com.telririx.doclib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.longtu.base.util.StringUtils;

public class SharedUtils {

    /**
     * Cached handle to the PROJECT file. The platform returns the same SharedPreferences instance
     * for the same name within a process, so the repeated reassignments in the methods below keep
     * it pointing at the same data rather than switching files.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * Name of the preferences file. Changing it leaves earlier data in the old file, so every
     * getter would return its default until values are written again.
     */
    private static final String PROJECT = "XLSX";

    /**
     * Fallback for getBaseUrl when the "baseUrl" key is absent or stored empty.
     */
    private static final String BASE_URL = "https://service.example/";
    /**
     * Default query suffixes for the list and detail getters below. Each is returned when its own
     * key is absent or stored empty.
     */
    private static final String DOCX_LISTS_SUFFIX = "?imageMogr2/thumbnail/450x/crop/x675";
    private static final String PPTX_DETAILS_SUFFIX = "?imageMogr2/thumbnail/750x";
    private static final String PPTX_LISTS_SUFFIX = "?imageMogr2/thumbnail/450x/crop/x900";
    /**
     * Public, and unlike the other suffixes it has no stored key or getter here. As a compile-time
     * constant its value is fixed.
     */
    public static final String PPTX_VIDEO_SUFFIX = "?imageMogr2/thumbnail/800x/crop/x450";
    /**
     * Fallback for getRedisBaseUrl under the same absent-or-empty rule.
     */
    private static final String REDIS_BASE_URL = "https://cache.example/";
    /**
     * Fallbacks for getWpsIsLoginUrl and getWpsRedirectUrl, applied when their keys are absent or
     * stored empty.
     */
    private static final String WPS_ISLOGIN_URL = "https://account.kdocs.cn/api/v3/islogin";
    private static final String WPS_REDIRECT_URL = "https://auth.example/pages/kauthorize/kauthorize";
    private static final String XLSX_LISTS_SUFFIX = "?imageView2/2/w/450";

    /**
     * Lazily opens the file on first use and reuses the field afterwards, so the context passed on
     * later calls is ignored. Only setSoftHeight and getSoftHeight go through it. Because other
     * methods assign the same field, it may already be non-null here, and it then still names the
     * same file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Stores the flag under the key "isCould". getCloud reads the same literal, so both must
     * change together or stored values stop being found.
     */
    public static void setCloud(Context context, int isCloud) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("isCould", isCloud);
        editor.commit();
    }

    /**
     * Returns 1 when nothing was ever stored, so a fresh install reads as 1 rather than 0.
     */
    public static int getCloud(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        int isCloud = sharedPreferences.getInt("isCould", 1);
        return isCloud;
    }

    /**
     * Persists a version code under "verCode". This does not touch the in-memory
     * UserContants.verCode.
     */
    public static void setVersion(Context context, int value) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("verCode", value);
        editor.commit();
    }

    /**
     * Without a stored value this returns UserContants.initVerCode, so a fresh install reads 110.
     */
    public static int getVersion(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        int value = sharedPreferences.getInt("verCode", UserContants.initVerCode);
        return value;
    }

    /**
     * Unlike its neighbours, this pair goes through getSharedPreferences, using the field from the
     * first context seen.
     */
    public static void setSoftHeight(Context context, int softHeight) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("softHeight", softHeight);
        editor.commit();
    }
    /**
     * Boxes the primitive from getInt, so the result is never null. It is 600 when no height has
     * been stored.
     */
    public static Integer getSoftHeight(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        Integer softHeight = sharedPreferences.getInt("softHeight", 600);
        return softHeight;
    }
    /**
     * Stores the string as given. Passing null removes the key, after which getUserInfo returns
     * null again.
     */
    public static void setUserInfo(Context context, String userInfo) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userInfo", userInfo);
        editor.commit();
    }

    /**
     * Returns null when no user info is stored, so callers must handle a missing value.
     */
    public static String getUserInfo(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String userinfo = sharedPreferences.getString("userInfo", null);
        return userinfo;
    }

    /**
     * Overrides BASE_URL for later getBaseUrl calls. Storing null removes the override.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("baseUrl", baseUrl);
        editor.commit();
    }

    /**
     * Returns the stored URL unless it is absent or empty. Example: after setBaseUrl(ctx, null)
     * the key is removed and getString already yields BASE_URL. After setBaseUrl(ctx, "") the
     * empty string reaches the StringUtils.isEmpty check, and when that reports empty, BASE_URL is
     * returned too.
     */
    public static String getBaseUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String baseUrl = sharedPreferences.getString("baseUrl", BASE_URL);
        if (!StringUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return BASE_URL;
    }

    /**
     * Overrides XLSX_LISTS_SUFFIX. Storing an empty string ends up like storing nothing, because
     * the getter falls back on an empty value.
     */
    public static void setXlsxListsSuffix(Context context, String xlsxListsSuffix) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("xlsxListsSuffix", xlsxListsSuffix);
        editor.commit();
    }

    /**
     * Returns the stored suffix, or XLSX_LISTS_SUFFIX when the key is absent or the value is
     * empty.
     */
    public static String getXlsxListsSuffix(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String xlsxListsSuffix = sharedPreferences.getString("xlsxListsSuffix", XLSX_LISTS_SUFFIX);
        if (!StringUtils.isEmpty(xlsxListsSuffix)) {
            return xlsxListsSuffix;
        }
        return XLSX_LISTS_SUFFIX;
    }

    /**
     * Overrides PPTX_LISTS_SUFFIX under "pptxListsSuffix". The getter below reads the same
     * literal.
     */
    public static void setPptxListsSuffix(Context context, String pptxListsSuffix) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pptxListsSuffix", pptxListsSuffix);
        editor.commit();
    }

    /**
     * Returns the stored suffix, or PPTX_LISTS_SUFFIX when absent or empty.
     */
    public static String getPptxListsSuffix(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String pptxListsSuffix = sharedPreferences.getString("pptxListsSuffix", PPTX_LISTS_SUFFIX);
        if (!StringUtils.isEmpty(pptxListsSuffix)) {
            return pptxListsSuffix;
        }
        return PPTX_LISTS_SUFFIX;
    }

    /**
     * Writes "pptxDetailsSuffix", which getPptxDetailsSuffix reads back below the docx pair. The
     * key literal must match there.
     */
    public static void setPptxDetailsSuffix(Context context, String pptxDetailsSuffix) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("pptxDetailsSuffix", pptxDetailsSuffix);
        editor.commit();
    }
    /**
     * Returns the "docxListsSuffix" value, or DOCX_LISTS_SUFFIX when absent or empty. Its setter
     * follows rather than precedes it.
     */
    public static String getDocxListsSuffix(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String docxListsSuffix = sharedPreferences.getString("docxListsSuffix", DOCX_LISTS_SUFFIX);
        if (!StringUtils.isEmpty(docxListsSuffix)) {
            return docxListsSuffix;
        }
        return DOCX_LISTS_SUFFIX;
    }

    /**
     * Overrides DOCX_LISTS_SUFFIX for getDocxListsSuffix above. Storing null removes the override.
     */
    public static void setDocxListsSuffix(Context context, String docxListsSuffix) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("docxListsSuffix", docxListsSuffix);
        editor.commit();
    }
    /**
     * Returns the stored detail suffix, or PPTX_DETAILS_SUFFIX when absent or empty.
     */
    public static String getPptxDetailsSuffix(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String pptxDetailsSuffix = sharedPreferences.getString("pptxDetailsSuffix", PPTX_DETAILS_SUFFIX);
        if (!StringUtils.isEmpty(pptxDetailsSuffix)) {
            return pptxDetailsSuffix;
        }
        return PPTX_DETAILS_SUFFIX;
    }
    /**
     * Stored as a long under "periodStamp". This class applies no unit conversion; it keeps
     * whatever the caller passes.
     */
    public static void setPeriodStamp(Context context, long periodStamp) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("periodStamp", periodStamp);
        editor.commit();
    }

    /**
     * Returns 2592000 when nothing was stored.
     */
    public static long getPeriodStamp(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        long timePeriod = sharedPreferences.getLong("periodStamp", 2592000L);
        return timePeriod;
    }

    /**
     * Stored as a long, so ids beyond the int range are kept intact.
     */
    public static void setRootID(Context context, long rootId) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("rootId", rootId);
        editor.commit();
    }

    /**
     * Returns 0 when no root id was stored, which callers cannot tell apart from a stored 0.
     */
    public static long getRootID(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        long rootId = sharedPreferences.getLong("rootId", 0);
        return rootId;
    }
    /**
     * Overrides REDIS_BASE_URL under "redisBaseUrl".
     */
    public static void setRedisBaseUrl(Context context, String redisBaseUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("redisBaseUrl", redisBaseUrl);
        editor.commit();
    }

    /**
     * Returns the stored URL, or REDIS_BASE_URL when absent or empty.
     */
    public static String getRedisBaseUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String redisBaseUrl = sharedPreferences.getString("redisBaseUrl", REDIS_BASE_URL);
        if (!StringUtils.isEmpty(redisBaseUrl)) {
            return redisBaseUrl;
        }
        return REDIS_BASE_URL;
    }

    /**
     * Overrides UrlStr.wxPayUrl for getWxPayUrl.
     */
    public static void setWxPayUrl(Context context, String wxPayUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wxPayUrl", wxPayUrl);
        editor.commit();
    }

    /**
     * Falls back to UrlStr.wxPayUrl rather than a constant of this class, under the same
     * absent-or-empty rule.
     */
    public static String getWxPayUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String wxPayUrl = sharedPreferences.getString("wxPayUrl", UrlStr.wxPayUrl);
        if (!StringUtils.isEmpty(wxPayUrl)) {
            return wxPayUrl;
        }
        return UrlStr.wxPayUrl;
    }
    /**
     * Overrides UrlStr.jsFontUrl for getJsFontUrl.
     */
    public static void setJsFontUrl(Context context, String jsFontUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("jsFontUrl", jsFontUrl);
        editor.commit();
    }

    /**
     * Falls back to UrlStr.jsFontUrl when the stored value is absent or empty.
     */
    public static String getJsFontUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String jsFontUrl = sharedPreferences.getString("jsFontUrl", UrlStr.jsFontUrl);
        if (!StringUtils.isEmpty(jsFontUrl)) {
            return jsFontUrl;
        }
        return UrlStr.jsFontUrl;
    }

    /**
     * Stores under "wps_xlsx_name". The docx and pptx pairs below use their own keys, so the three
     * names are kept separately.
     */
    public static void setWpsXlsxName(Context context, String wpsFileName) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_xlsx_name", wpsFileName);
        editor.commit();
    }
    /**
     * Returns null when unset. There is no empty-string fallback here.
     */
    public static String getWpsXlsxName(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String wpsFileName = sharedPreferences.getString("wps_xlsx_name", null);
        return wpsFileName;
    }
    public static void setWpsDocxName(Context context, String wpsFileName) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_docx_name", wpsFileName);
        editor.commit();
    }

    /**
     * Returns null when no docx name was stored.
     */
    public static String getWpsDocxName(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String wpsFileName = sharedPreferences.getString("wps_docx_name", null);
        return wpsFileName;
    }
    public static void setWpsPptxName(Context context, String wpsFileName) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_pptx_name", wpsFileName);
        editor.commit();
    }

    /**
     * Returns null when no pptx name was stored.
     */
    public static String getWpsPptxName(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String wpsFileName = sharedPreferences.getString("wps_pptx_name", null);
        return wpsFileName;
    }
    /**
     * Stores under "wps_sid". Passing null removes the key.
     */
    public static void setWpsSid(Context context, String wpsFileSid) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_sid", wpsFileSid);
        editor.commit();
    }

    /**
     * Returns null when no sid was stored.
     */
    public static String getWpsSid(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String wpsFileSid = sharedPreferences.getString("wps_sid", null);
        return wpsFileSid;
    }

    /**
     * Overrides WPS_ISLOGIN_URL under "wps_islogin_url".
     */
    public static void setWpsIsLoginUrl(Context context, String isLoginUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_islogin_url", isLoginUrl);
        editor.commit();
    }

    /**
     * Returns the stored URL, or WPS_ISLOGIN_URL when absent or empty.
     */
    public static String getWpsIsLoginUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String isLoginUrl = sharedPreferences.getString("wps_islogin_url", WPS_ISLOGIN_URL);
        if (!StringUtils.isEmpty(isLoginUrl)) {
            return isLoginUrl;
        }
        return WPS_ISLOGIN_URL;
    }

    /**
     * Refresh and access tokens are kept as plain strings under separate keys. Each setter
     * replaces only its own key, so the two can be updated independently.
     */
    public static void setWpsRefreshToken(Context context, String refreshToken) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_refresh_token", refreshToken);
        editor.commit();
    }

    /**
     * Returns null when no refresh token was stored.
     */
    public static String getWpsRefreshToken(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String refreshToken = sharedPreferences.getString("wps_refresh_token", null);
        return refreshToken;
    }

    public static void setWpsAccessToken(Context context, String accessToken) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_access_token", accessToken);
        editor.commit();
    }

    /**
     * Returns null when no access token was stored.
     */
    public static String getWpsAccessToken(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("wps_access_token", null);
        return accessToken;
    }
    /**
     * Overrides the app id under "wps_appid".
     */
    public static void setWpsAppId(Context context, String appId) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wps_appid", appId);
        editor.commit();
    }

    /**
     * Falls back to the literal default both when the key is absent and when the stored id is
     * empty. A stored null removes the key, so every path returns a non-null string.
     */
    public static String getWpsAppId(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String appId = sharedPreferences.getString("wps_appid", "YOUR_WPS_APP_ID");
        if (!StringUtils.isEmpty(appId)) {
            return appId;
        }
        return "YOUR_WPS_APP_ID";
    }
    /**
     * Stores under "wpsRedirectUrl". This key is camel-cased, unlike the other wps_ keys, and the
     * getter must use the same literal.
     */
    public static void setWpsRedirectUrl(Context context, String redirectUrl) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("wpsRedirectUrl", redirectUrl);
        editor.commit();
    }

    /**
     * Returns the stored URL, or WPS_REDIRECT_URL when absent or empty.
     */
    public static String getWpsRedirectUrl(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String redirectUrl = sharedPreferences.getString("wpsRedirectUrl", WPS_REDIRECT_URL);
        if (!StringUtils.isEmpty(redirectUrl)) {
            return redirectUrl;
        }
        return WPS_REDIRECT_URL;

    }
    /**
     * Stores under "mpId".
     */
    public static void setMpID(Context context, String mpId) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mpId", mpId);
        editor.commit();
    }
    /**
     * Unlike getWpsAppId, there is no empty check. A stored empty string is returned as is, and
     * the literal default is used only when the key is absent.
     */
    public static String getMpID(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        String mpId = sharedPreferences.getString("mpId", "YOUR_MP_ID");
        return mpId;
    }
    /**
     * The boolean flags from here on all default to false, so a fresh install reads each of them
     * as not set.
     */
    public static void setAgreement(Context context, boolean agreement) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agreement", agreement);
        editor.commit();
    }

    /**
     * Returns false until setAgreement(ctx, true) has been committed.
     */
    public static boolean getAgreement(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        boolean agreement = sharedPreferences.getBoolean("agreement", false);
        return agreement;
    }
    public static void setVipTips(Context context, boolean vipTips) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("vipTips", vipTips);
        editor.commit();
    }

    /**
     * Returns false when no value was stored.
     */
    public static boolean getVipTips(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        boolean vipTips = sharedPreferences.getBoolean("vipTips", false);
        return vipTips;
    }
    public static void setWpsSwitchAccount(Context context, boolean isSwitchAccount) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("wps_switch_account", isSwitchAccount);
        editor.commit();
    }

    /**
     * Returns false when no value was stored under "wps_switch_account".
     */
    public static boolean getWpsSwitchAccount(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        boolean isSwitchAccount = sharedPreferences.getBoolean("wps_switch_account", false);
        return isSwitchAccount;
    }
    public static void setAgreeUse(Context context, boolean isAgreeUse) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agreeUse", isAgreeUse);
        editor.commit();
    }

    /**
     * Returns false until setAgreeUse(ctx, true) has been committed.
     */
    public static boolean getAgreeUse(Context context) {
        sharedPreferences = context.getSharedPreferences(PROJECT, Context.MODE_PRIVATE);
        boolean isAgreeUse = sharedPreferences.getBoolean("agreeUse", false);
        return isAgreeUse;
    }
}
