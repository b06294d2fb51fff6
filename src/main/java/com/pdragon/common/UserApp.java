/*
 * Application subclass that stores itself in a static field during onCreate, so that static
 * helpers such as ContantReader and getIMEI can reach it through curApp. It also keeps boolean
 * flags in a private SharedPreferences file named after the package; apply() writes those changes
 * to disk asynchronously.
 */
package com.pdragon.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * The app that hosts the ads: its preferences and its device id.
 */
public class UserApp extends Application {
    private static UserApp curApp;

    @Override
    public void onCreate() {
        super.onCreate();
        curApp = this;
    }

    public static UserApp curApp() {
        return curApp;
    }

    public static String getAppPkgName(Context context) {
        return context.getPackageName();
    }

    private SharedPreferences getSharePref() {
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    public void setSharePrefParamBooleanValue(String key, boolean value) {
        getSharePref().edit().putBoolean(key, value).apply();
    }

    public boolean getSharePrefParamBooleanValue(String key, boolean defValue) {
        return getSharePref().getBoolean(key, defValue);
    }

    /** The device id, or "" when it can't be read. */
    public static String getIMEI() {
        try {
            String imei = ((TelephonyManager) curApp.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // getDeviceId returns null when no id is available; mapping that to "" lets callers
            // test only for the empty string.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
