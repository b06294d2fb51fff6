/*
 * Keeps one process-wide holder for the ad SDK. init starts the SDK with a config built from the
 * app id and the app's label. createAdNative calls init, then lazily fetches the shared
 * TTAdManager and asks it for a TTAdNative bound to the given context. The init flag and manager
 * are static, so the SDK is started with the app id from the first call and later ids have no
 * effect. The holder also counts failures and, from the fourth on, stores a shared-preference flag
 * that isFailRequest combines with an IMEI check.
 */
package com.jh.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jh.utils.DAULogger;
import com.pdragon.common.ContantReader;
import com.pdragon.common.UserApp;

public class TTAdManagerHolder {

    private static TTAdManagerHolder instance = null;
    private static TTAdManager ttAdManager = null;
    private static String TAG = "TTAdManagerHolder";
    /**
     * Set once TTAdSdk.init has run and never reset, so the SDK is configured only on the first
     * init call.
     */
    private static boolean mIsInit = false;
    private static final String KEY_FAIL_IMEI = "key_fail_imei";
    /**
     * Instance field that is not persisted: it counts failures since the singleton was created,
     * and only the flag it triggers survives a restart.
     */
    private int mFailCount = 0;
    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each building a holder.
     */
    public static TTAdManagerHolder getInstance(){
        if(instance == null){
            synchronized (TTAdManagerHolder.class){
                if(instance == null){
                    instance = new TTAdManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * init must run first so the SDK is started before getAdManager is called; the manager is
     * cached in the static field, which getTTAdManager and requestPermission then read.
     */
    public TTAdNative createAdNative(Context ctx,String appid){
        init(ctx,appid);
        DAULogger.LogDByDebug("createAdNative mIsInit : "+mIsInit);
        if(ttAdManager == null){
            ttAdManager = TTAdSdk.getAdManager();
        }
        DAULogger.LogDByDebug("createAdNative ttAdManager : "+ttAdManager);
        return  ttAdManager.createAdNative(ctx);
    }

    /**
     * Returns null until createAdNative has run at least once.
     */
    public TTAdManager getTTAdManager(){
        return ttAdManager;
    }

    public static void init(Context context,String appid){
        if(!mIsInit){
            TTAdSdk.init(context, buildConfig(context,appid));
            mIsInit = true;
        }
    }

    public void requestPermission(Context context){
        if(ttAdManager!=null)
            ttAdManager.requestPermissionIfNecessary(context);
    }

    /**
     * Looks up the label of the package UserApp reports; any exception, such as the package not
     * being found, is swallowed and null is returned.
     */
    private static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(UserApp.getAppPkgName(context), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
        }
        return appName;
    }

    private static TTAdConfig buildConfig(Context context,String appid) {
        return new TTAdConfig.Builder()
                .appId(appid)
                .useTextureView(true)
                .appName(getAppName(context))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .directDownloadNetworkType(4 ,3)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Example: calls one to three leave the flag alone; the fourth makes mFailCount 4 and writes
     * true under KEY_FAIL_IMEI, and each later call writes it again.
     */
    public void setFailCount() {
        mFailCount++;
        //一次启动只允许连续失败3次
        if (mFailCount> 3){
            UserApp.curApp().setSharePrefParamBooleanValue(KEY_FAIL_IMEI ,true);
        }
    }

    /**
     * The NotForbidImei constant overrides everything and yields false; otherwise both the stored
     * flag and a bad IMEI must hold.
     */
    public boolean isFailRequest() {
        if (ContantReader.getAdsContantValueBool("NotForbidImei" ,false)){
            DAULogger.LogDByDebug(TAG + "NotForbidImei true ");
            return false;
        }

        return UserApp.curApp().getSharePrefParamBooleanValue(KEY_FAIL_IMEI ,false) && getImeiFail();
    }

    /**
     * An IMEI counts as bad when empty, when its length is outside 14 to 17, or when it starts
     * with "000"; e.g. a 15-character value starting 000 is bad, and any 13-character value is bad
     * whatever it contains.
     */
    private boolean getImeiFail() {
        String imei = UserApp.getIMEI();
        DAULogger.LogDByDebug(TAG + "imei : " + imei);
        if (TextUtils.isEmpty(imei)) {
            DAULogger.LogDByDebug(TAG + "imei 为空 ");
            return true;
        } else {
            int length = imei.length();
            if (length >= 14 && length <= 17) {
                if (imei.startsWith("000")) {
                    DAULogger.LogDByDebug(TAG + "imei 全0 ");
                    return true;
                } else {
                    return false;
                }
            } else {
                DAULogger.LogDByDebug(TAG + "imei 长度错误 ");
                return true;
            }
        }
    }
}
