/*
 * Adapts the Mintegral rewarded-video SDK to the DAUVideoAdapter contract. startRequestAd parses
 * the account, key and unit id, initialises the SDK once through the shared MintegtalManager, and
 * loads through an MTGRewardVideoHandler that is reused across requests. Callbacks on
 * videoListener set adLoaded and isShow, which isLoaded and startShowAd read. Because a show
 * clears adLoaded, another successful load is needed before the next show. A full view reports
 * completion at once, then reward and close one second later.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

/**
 * Mintegral SDK———视频广告
 */
public class MintegralVideoAdapter extends DAUVideoAdapter {
    public static final  int ADPLAT_ID = 661;
    private static  String TAG = ADPLAT_ID+"------Mintegral Video ";
    /**
     * Set by onAdShow and cleared by onAdClose; while it is true, startShowAd returns without
     * posting anything.
     */
    private boolean isShow =false;
    /**
     * Set in onVideoLoadSuccess and cleared on request start, on show and on cache clear.
     */
    private boolean adLoaded = false;
    private MTGRewardVideoHandler videoHandler = null;
    /**
     * 构造函数
     *
     * @param ctx         上下文环境
     * @param adzConfig   对应广告位配置
     * @param adPlatConfig 广告平台配置
     */
    public MintegralVideoAdapter(Context ctx, DAUVideoConfig adzConfig,
                                  DAUAdPlatDistribConfig adPlatConfig, DAUVideoCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    /***
     * 开始请求广告
     * @return true:请求广告流程正常; false:请求广告流程异常
     */
    @Override
    public boolean startRequestAd() {
        adLoaded = false;
        isShow = false;
        // Bumps the static counter that both Mintegral adapters increment; here it is only printed
        // by log().
        MintegtalManager.setNum(MintegtalManager.getNum()+1);
        log("广告开始");
        // adIdVals is read as "account/key,unitId": "123/abc,456" gives account "123", key "abc"
        // and unit id "456".
        String[] vals = adPlatConfig.adIdVals.split(",");
        String[] appvals = vals[0].split("/");
        if (vals.length < 2)
            return false;
        String account = appvals[0];
        String key = appvals[1];
        mPid = vals[1];
        log("pid : " + mPid);
        // An empty account fails the request before the SDK is touched.
        if (TextUtils.isEmpty(account) || mPid == null) {
            return false;
        }else{
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return false;
            }
            log("start request");
            // The singleton initialises the SDK only on its first call. Later calls return the
            // same instance, so the account and key from that first request stay in effect even if
            // the config changes.
            MintegtalManager mtg = MintegtalManager.getInstance(ctx, account, key);
            // If the first SDK init threw, isInit stays false for the singleton's lifetime, so
            // every later request from either Mintegral adapter fails here.
            if(mtg.isInit()){
                ((Activity) ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLoaded = false;
                        // The handler is created on the first load, using the unit id current at
                        // that time, and later loads reuse it.
                        if(videoHandler == null) {
                            videoHandler = new MTGRewardVideoHandler((Activity) ctx, mPid);
                            videoHandler.setRewardVideoListener(videoListener);
                        }
                        // The outcome arrives through videoListener as onVideoLoadSuccess or
                        // onVideoLoadFail.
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
        // While an ad is on screen, repeated show calls do nothing.
        if(isShow) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If nothing is loaded when this runs, the call does nothing and no callback
                // follows.
                if (videoHandler != null && adLoaded) {
                    videoHandler.show(mPid);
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
        return adLoaded;
    }

    /***程序resume*/
    @Override
    public void onResume() {}

    /***广告暂停*/
    @Override
    public void onPause() {}

    /***清除所有缓存*/
    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        adLoaded = false;
        if (videoListener != null) {
            videoListener = null;
        }
        if (videoHandler != null) {
            // Detaches the listener from the handler before dropping it, so the handler no longer
            // calls back into this adapter.
            videoHandler.setRewardVideoListener(null);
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
    private RewardVideoListener videoListener = new RewardVideoListener(){
        @Override
        public void onVideoLoadSuccess(String unitId) {
            log("onVideoLoadSuccess:"+unitId);
            notifyRequestAdSuccess();
            adLoaded = true;
        }

        @Override
        public void onLoadSuccess(String unitId) {
            log("onLoadSuccess:"+unitId);
        }

        @Override
        public void onVideoLoadFail(String errorMsg) {
            log("onVideoLoadFail:"+errorMsg);
            notifyRequestAdFail(errorMsg);
        }

        @Override
        public void onAdShow() {
            log("onAdShow");
            notifyVideoStarted();
            // The shown ad is used up; isLoaded returns false until another load succeeds.
            adLoaded = false;
            isShow =true;
        }

        @Override
        public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
            log("onAdClose:"+isCompleteView);
            isShow =false;
            // For a full view, completion is reported at once, and reward plus close follow 1000
            // ms later through a Handler on the calling thread's looper. A skipped view only
            // reports a close, with no reward.
            if(isCompleteView){
                notifyVideoCompleted();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyVideoRewarded("");
                        notifyCloseVideoAd();
                    }
                },1000);
            }else{
                notifyCloseVideoAd();
            }
        }

        @Override
        public void onShowFail(String errorMsg) {
            log("onShowFail:"+errorMsg);
            // A show failure is reported to the core as a close, not as a request failure.
            notifyCloseVideoAd();
        }

        @Override
        public void onVideoAdClicked(String unitId) {
            log("onVideoAdClicked:"+unitId);
            notifyClickAd();
        }
    };

    /***输出log日志*/
    private void log(String msg) {
        TAG = adPlatConfig.platId + "------Mintegral Video ";
        // Adds the calling thread and the shared request counter to each line.
        DAULogger.LogDByDebug(TAG + Thread.currentThread()+":"+msg+" num is:"+MintegtalManager.getNum());
    }
}
