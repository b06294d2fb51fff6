/*
 * Adapts the Mintegral interstitial-video SDK to the DAUVideoIntersAdapter contract. It uses the
 * same config format and the same MintegtalManager singleton as the rewarded adapter. Each request
 * builds a fresh MTGInterstitialVideoHandler on the UI thread, and load and show events from
 * videoListener drive the interstitialLoaded and isShow flags that isLoaded and startShowAd read.
 * Unlike the rewarded adapter, there is no reward step, and a show failure is reported as a
 * request failure.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;

/**
 * 视频插屏
 */
public class MintegralVideoInterstitialAdapter extends DAUVideoIntersAdapter {
    public static final int ADPLAT_ID = 661;
    public static final boolean IS_VIDEO_INTERS = true;
    private static String TAG = ADPLAT_ID + "------Mintegral VideoInterstitial ";
    /**
     * Set by onAdShow and cleared by onAdClose; while it is true, startShowAd does nothing.
     */
    private boolean isShow = false;
    /**
     * Set only in onVideoLoadSuccess and cleared on request start, on show and on cache clear.
     */
    private boolean interstitialLoaded = false;
    private MTGInterstitialVideoHandler videoHandler = null;

    public MintegralVideoInterstitialAdapter(Context ctx, DAUInterstitialConfig adzConfig,
                                              DAUAdPlatDistribConfig adPlatConfig, DAUInterstitialCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    /***
     * 开始请求广告
     * @return true:请求广告流程正常; false:请求广告流程异常
     */
    @Override
    public boolean startRequestAd() {
        // Increments the static request counter shared with MintegralVideoAdapter; it appears in
        // log output.
        MintegtalManager.setNum(MintegtalManager.getNum()+1);
        interstitialLoaded = false;
        isShow = false;
        log("广告开始");
        String[] vals = adPlatConfig.adIdVals.split(",");
        // adIdVals is read as "account/key,unitId", the same layout the rewarded adapter parses.
        String[] appvals = vals[0].split("/");
        if (vals.length < 2)
            return false;
        String account = appvals[0];
        String key = appvals[1];
        mPid = vals[1];
        log("pid : " + mPid);
        if (TextUtils.isEmpty(account) || mPid == null) {
            return false;
        }else{
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return false;
            }
            log("start request");
            // This shares the singleton with the rewarded adapter, so whichever adapter requests
            // first supplies the account and key used for SDK init.
            MintegtalManager mtg = MintegtalManager.getInstance(ctx, account, key);
            if(mtg.isInit()){
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoaded = false;
                        // A new handler is built on every request, so each load uses the current
                        // mPid.
                        videoHandler = new MTGInterstitialVideoHandler((Activity) ctx, mPid);
                        videoHandler.setInterstitialVideoListener(videoListener);
                        videoHandler.load();
                    }
                });
                log("return true");
                return true;
            }else{
                return false;
            }
        }
    }

    /***开始展示广告*/
    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        if(isShow) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows only after a successful load; otherwise the posted task does nothing.
                if (videoHandler != null && interstitialLoaded) {
                    videoHandler.show();
                }
            }
        });
    }

    /***
     * 返回是否广告已准备好
     * @return true:广告已准备好，可请求展示；false:广告未准备好，不可展示
     */
    @Override
    public boolean isLoaded() {
        return interstitialLoaded;
    }

    /***清除所有缓存*/
    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // Logs the current call stack so the caller that triggered the clear shows up in logcat.
        Log.d(TAG,Log.getStackTraceString(new Throwable()));
        interstitialLoaded = false;
        if (videoListener != null) {
            videoListener = null;
        }
        if (videoHandler != null) {
            // Detaches the listener before dropping the handler, so no further callbacks come
            // through it.
            videoHandler.setInterstitialVideoListener(null);
            videoHandler = null;
        }
    }

    /***广告请求超时*/
    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        // Delegates to the base class finish() when the request times out.
        finish();
    }

    private String mPid;
    private InterstitialVideoListener videoListener = new InterstitialVideoListener() {
        @Override
        public void onLoadSuccess(String unitId) {
            log("onLoadSuccess:" + unitId);
        }

        @Override
        public void onVideoLoadSuccess(String unitId) {
            log("onVideoLoadSuccess:" + unitId);
            notifyRequestAdSuccess();
            // The core is notified before the flag is set; both happen in this callback.
            interstitialLoaded = true;
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            log("onVideoLoadFail:" + errorMsg);
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onShowFail(String errorMsg) {
            log("onShowFail:" + errorMsg);
            // Unlike the rewarded adapter, a show failure goes to the core as a request failure.
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdShow() {
            log("onAdShow");
            notifyShowAd();
            // The shown ad is used up; isLoaded stays false until another load succeeds.
            interstitialLoaded = false;
            isShow = true;
        }

        @Override
        public void onAdClose(boolean isCompleteView) {
            log("onAdClose:" + isCompleteView);
            // The close is reported whether or not the video was watched to the end.
            notifyCloseAd();
            isShow = false;
        }

        @Override
        public void onVideoAdClicked(String unitId) {
            log("onVideoAdClicked:" + unitId);
            notifyClickAd();
        }
    };

    /***输出log日志*/
    private void log(String msg) {
        TAG = adPlatConfig.platId + "------Mintegral VideoInterstitial ";
        DAULogger.LogDByDebug(TAG + Thread.currentThread()+":"+msg+" num is:"+MintegtalManager.getNum());
    }
}
