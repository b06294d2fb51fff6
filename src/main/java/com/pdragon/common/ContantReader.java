package com.pdragon.common;

import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the ads constants that the app sets as meta-data in its manifest.
 */
public class ContantReader {
    public static boolean getAdsContantValueBool(String key, boolean defValue) {
        try {
            UserApp app = UserApp.curApp();
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? defValue : metaData.getBoolean(key, defValue);
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }
}
