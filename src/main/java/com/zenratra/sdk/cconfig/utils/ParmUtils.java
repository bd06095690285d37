/*
 * Builds the JSON parameter object for a remote-config request from Android device, app and locale
 * data and from manifest meta-data. It then overlays identifiers read from CacheUtils and, when
 * the YFDataAgent class can be loaded, from SystemProps. getCofigField is the entry point, and the
 * other static helpers each read one value. Those helpers fall back to "UNKNOWN", an empty string,
 * null or false instead of throwing, and no state is kept between calls.
 */
package com.zenratra.sdk.cconfig.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import com.zenratra.sdk.dataacqu.SystemProps;
import com.zenratra.utils.CacheUtils;
import com.zenratra.utils.LogUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ParmUtils {
    /**
     * Key names used in the request JSON; __DID and __FID are also used as cache keys (or key
     * prefixes) in getCofigField.
     */
    public final static String __DEVICE_MODEL = "__device_model";
    public final static String __DEVICE_TYPE = "__device_type";
    public final static String __DEVICE_VENDER = "__device_vender";

    //UI语言
    public final static String __LANGUAGE = "__language";

    //当前版本
    public final static String __CURRENT_VERSION = "__current_version";

    //平台
    public final static String __PLATFORM = "__platform";

    //操作系统版本
    public final static String __OS_VERSION = "__os_version";

    //推广号
    public final static String __BID = "__bid";

    //商店
    public final static String __STORE = "__store";

    //包名
    public final static String __PKG_NAME = "__pkg_name";

    //SDK版本
    public final static String __SDK_VERSION = "__sdk_version";

    //EAS did
    public final static String __DID = "__did";

    //EAS fid
    public final static String __FID = "__fid";

    //EAS reg
    public final static String __REG = "__reg";

    //first_start_time
    public final static String __FIRST_START_TIME = "__first_start_time";

    /**
     * 获取配置信息
     */
    public static JSONObject getCofigField(Context context){
        // If this returns null, only the cache reads in the second block are skipped, and the
        // identity values then come only from SystemProps or stay null.
        CacheUtils cacheUtils = CacheUtils.get(context.getApplicationContext());
        JSONObject configRequestObject =new JSONObject();
        try {
            // Every key is written in this first block, with the five identity keys set to
            // JSONObject.NULL placeholders, so the object already holds the full key set if the
            // second block stops partway.
            configRequestObject.put(__CURRENT_VERSION, ParmUtils.getAppVersion(context));
            configRequestObject.put(__PKG_NAME, context.getPackageName());
            configRequestObject.put(__PLATFORM, 1);
            configRequestObject.put(__OS_VERSION, ParmUtils.getOS());
            configRequestObject.put(__DEVICE_VENDER, ParmUtils.getManufacturer());
            configRequestObject.put(__DEVICE_MODEL, ParmUtils.getModel());
            configRequestObject.put(__DEVICE_TYPE, ParmUtils.isPad(context) ? "pad" : "phone");

            configRequestObject.put(__LANGUAGE, ParmUtils.getLanguage());

            String appStore = ParmUtils.getMetaData(context, "APP_STORE");
            // The store value comes from the APP_STORE manifest meta-data; a blank or missing
            // entry is sent as JSON null rather than as an empty string.
            configRequestObject.put(__STORE, !StringUtil.isNotBlank(appStore) ? JSONObject.NULL : appStore);

            configRequestObject.put(__SDK_VERSION, JSONObject.NULL);
            configRequestObject.put(__DID, JSONObject.NULL);
            configRequestObject.put(__FID, JSONObject.NULL);
            configRequestObject.put(__REG, JSONObject.NULL);
            configRequestObject.put(__FIRST_START_TIME, JSONObject.NULL);
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException returns the partly filled object at once and skips the cache overlay
            // below.
            return configRequestObject;
        }

        // This block overwrites the placeholders; because it catches any Exception, a failure
        // keeps every value put before it.
        try {
            //builder 参数信息
            String eas_appId = ParmUtils.getMetaData(context, "EAS_APP_ID");
            String eas_sdk_version = "";
            String eas_did = "";
            String eas_fid = "";
            String eas_reg = "";
            long first_start_time = 0;
            if (cacheUtils != null) {
                eas_sdk_version = cacheUtils.getString("eas_sdk_version");//eas version
                eas_did = cacheUtils.getString(__DID);//eas did
                // The fid and first-start-time keys are scoped by app id; with no EAS_APP_ID
                // meta-data, string concatenation gives keys such as "__fid_null".
                eas_fid = cacheUtils.getString(__FID + "_" + eas_appId);//eas fid
                eas_reg = cacheUtils.getString("__reg_reo_count");//eas reg
                first_start_time = cacheUtils.getLong("__first_start_time_" + eas_appId, 0);
                YLog.d("-- ParmUtils.cacheUtils 获取缓存中的eas参数 eas_sdk_version:" + eas_sdk_version + " did:" + eas_did + " fid:" + eas_fid + " reg:" + eas_reg + " appid:" + eas_appId + " first_start_time:" + first_start_time);
            }
            // SystemProps is consulted only when checkEas finds the YFDataAgent class, and only
            // for sdk version and did values the cache left blank; fid and reg have no such
            // fallback.
            if (ParmUtils.checkEas()) {
                if(!StringUtil.isNotBlank(eas_sdk_version)) {
                    eas_sdk_version = SystemProps.getInstance().__sdk_version;
                }
                if(!StringUtil.isNotBlank(eas_did)) {
                    eas_did = SystemProps.getInstance().__did;
                }
            }
            // appid is the only key added in this block that the first block did not create.
            configRequestObject.put("appid", !StringUtil.isNotBlank(eas_appId) ? JSONObject.NULL : eas_appId);

            configRequestObject.put(__SDK_VERSION, !StringUtil.isNotBlank(eas_sdk_version) ? JSONObject.NULL : eas_sdk_version);

            configRequestObject.put(__DID, !StringUtil.isNotBlank(eas_did) ? JSONObject.NULL : eas_did);

            configRequestObject.put(__FID, !StringUtil.isNotBlank(eas_fid) ? JSONObject.NULL : eas_fid);

            configRequestObject.put(__REG, !StringUtil.isNotBlank(eas_reg) ? JSONObject.NULL : eas_reg);

            // This is stored as a number, 0 when cacheUtils is null, so once this line runs the
            // key is never JSON null.
            configRequestObject.put(__FIRST_START_TIME, first_start_time);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return configRequestObject;
    }

    /**
     * Returns the current package's versionName, which may be null if the package declares none,
     * and stays the empty string if the lookup throws.
     */
    public static String getAppVersion(Context context) {
        String version= "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),0);
            version = packageInfo.versionName;
        } catch (Exception e){
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads a string from the application's manifest meta-data. An empty key, a missing bundle, an
     * absent or non-string entry, or any exception during lookup all give null, and the exception
     * is swallowed silently.
     */
    public static String getMetaData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                return bundle.getString(key);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Class.forName also initialises the class it finds; only ClassNotFoundException maps to
     * false, and any other throwable reaches the caller.
     */
    public static boolean checkClass(String className) {
        boolean b = false;
        try {
            Class.forName(className);
            b = true;
        } catch (ClassNotFoundException e) {
            b = false;
        }
        return b;
    }

    /**
     * getManufacturer, getModel and getOS share one pattern: a blank Build field becomes
     * "UNKNOWN", and any other value is trimmed.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (StringUtil.isBlank(manufacturer)) {
            return "UNKNOWN";
        }
        return manufacturer.trim();
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (StringUtil.isBlank(model)) {
            return "UNKNOWN";
        }
        return model.trim();
    }

    public static String getOS() {
        String version = Build.VERSION.RELEASE;
        if (StringUtil.isBlank(version)) {
            return "UNKNOWN";
        }
        return version.trim();
    }

    public static boolean isPad(Context context) {
        // The mask keeps the screen-size bits. LARGE or XLARGE is reported as "pad".
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * On API 24 and above the first entry of the user's locale list is used, and before that the
     * default locale.
     */
    public static String getLanguage() {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? LocaleList.getDefault().get(0) : Locale.getDefault();
        String s = locale.getLanguage();
        String tag = locale.toLanguageTag();
        // Chinese is split by its script subtag: zh-Hant-TW gives "tw" and zh-Hans-CN gives "zh".
        // A tag with no script, such as zh-TW, falls through and keeps "zh" from getLanguage, and
        // other languages return their bare code, for example "en".
        if (s.contains("zh") && tag.contains("Hant")) {
            s = "tw";
        } else if (s.contains("zh") && tag.contains("Hans")) {
            s = "zh";
        }
        return s;
    }
    /**
     * Boolean counterpart of getMetaData that returns false for an empty key, a missing bundle or
     * a logged exception; Bundle.getBoolean also gives false for an absent or non-boolean entry.
     */
    public static Boolean getBoobleMetaData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                return bundle.getBoolean(key);
            }
        } catch (Exception e) {
        LogUtils.e(e.getMessage());
        }
        return false;
    }

    /**
     * 检测是否接入了EAS
     * @return false 没接入
     */
    public static boolean checkEas () {
        // A true result here enables the SystemProps fallback in getCofigField.
        return checkClass("com.zenratra.sdk.dataacqu.YFDataAgent");
    }
}
