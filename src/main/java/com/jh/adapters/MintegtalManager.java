/*
 * Holds a single process-wide Mintegral SDK initialisation shared by both Mintegral adapters.
 * getInstance builds the singleton on its first call, which runs init with that call's account and
 * key, and isInit reports whether that init succeeded. A static counter, bumped by the adapters on
 * each request, is read back by their log output.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.utils.DAULogger;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;

import java.util.Map;

public class MintegtalManager {
    private static MintegtalManager instance;
    private boolean init = false;
    public static final String TAG = MintegtalManager.class.getSimpleName();
    private static int num = 0;
    public static int getNum() {
        return num;
    }

    public static void setNum(int num) {
        MintegtalManager.num = num;
    }
    private MintegtalManager(Context context,String account ,String appKey){
        mintegtalManagerSDKInit(context,account,appKey);
    }
    /**
     * The arguments are used only on the first call; later calls ignore them and return the
     * existing instance.
     */
    public static MintegtalManager getInstance(Context context,String account,String appKey){
        if(instance == null){
            instance = new MintegtalManager(context,account,appKey);
        }
        return instance;
    }
    private void mintegtalManagerSDKInit(Context context,String appid,String appKey) {
        try {
            log("appid:"+appid);
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // Builds the SDK configuration map from the account and key, then initialises the SDK
            // with the caller's context.
            Map<String, String> map = sdk.getMTGConfigurationMap(appid, appKey);
            sdk.init(map, context);
            init = true;
            log("SDK初始化成功");
        } catch (Exception e) {
            log("SDK初始化失败："+ e.getMessage());
            init = false;
        }
    }
    public boolean isInit() {
        return init;
    }

    private void log(String log){
        DAULogger.LogDByDebug(TAG+log);
    }
}
