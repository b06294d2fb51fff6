/*
 * Adapts the SDK's feed ads to the DAU native-ad framework. startRequestAd splits the platform
 * config into an app id and a slot id, gets a TTAdNative from TTAdManagerHolder and loads feed ads
 * on the UI thread. mFeedAdListener turns each loaded TTFeedAd into a DAUNativeAdsInfo holding a
 * content map and reports success, or reports failure, unless the request has already timed out.
 * When the framework shows one of those ads, the direct children of its view are registered with
 * the SDK, and SDK clicks are passed back through notifyClickAd.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.listenser.DAUNativeCoreListener;
import com.jh.utils.DAULogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTAdNativeAdapter extends DAUNativeAdapter {

    public static final int ADPLAT_ID = 635;
    public static final int ADPLAT_ID2 = 668;
    public static final int ADPLAT_ID3 = 669;
    private static String TAG = ADPLAT_ID + "------TTAd Native ";


    public TTAdNativeAdapter(Context ctx, DAUNativeConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig, DAUNativeCoreListener coreListener) {
        super(ctx, adzConfig, adPlatConfig, coreListener);
    }

    /**
     * adIdVals must hold at least "appid,pid" with both parts non-empty, otherwise false is
     * returned and nothing loads; e.g. "a,b,c" uses a and b and ignores c. ctx must be an
     * Activity, as it is cast to reach runOnUiThread.
     */
    @Override
    public boolean startRequestAd(final int reqCount) {
        log("广告开始");
        String [] adIdVals = adPlatConfig.adIdVals.split(",");
        if(adIdVals.length >= 2) {
            //appid 和纯广告位id
            final String appid = adIdVals[0];
            final String pid = adIdVals[1];
            log( "appid : " +appid);
            log("pid : " +pid);
            if(!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(pid)){
                final TTAdNative adNative =  TTAdManagerHolder.getInstance().createAdNative(ctx,appid);
                ((Activity)ctx).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        log("adNative : " + adNative);
                        adNative.loadFeedAd(getAdSlot(pid,reqCount), mFeedAdListener);
                    }
                });
                // True means only that the load was queued; the outcome arrives later through
                // mFeedAdListener.
                return true;
            }
        }
        return false;
    }


    /**
     * Both callbacks return early once the base class's isTimeOut flag is set, so a response that
     * arrives after the timeout is dropped.
     */
    TTAdNative.FeedAdListener mFeedAdListener = new TTAdNative.FeedAdListener() {
        @Override
        public void onError(int code, String message) {
            if (isTimeOut) {
                return;
            }
            String msg = "paramInt : " + code + " paramString : "+ message;
            log(" 请求失败 msg : "+msg);
            notifyRequestAdFail(msg);

        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> ads) {
            if (isTimeOut) {
                return;
            }
            // A null or empty list is reported as a failure, not as a success with no ads.
            if (ads == null || ads.size() == 0) {
                log(" ad is null request failed");
                notifyRequestAdFail(" request failed");
                return;
            }
            log(" 请求成功  refs.size() : "+ads.size());
            List<DAUNativeAdsInfo> list = addAdInfo(ads);

            notifyRequestAdSuccess(list);
        }
    };

    /**
     * Builds one DAUNativeAdsInfo per feed ad, in order. Each listener captures its own ref, so
     * showing an ad registers interaction for that same TTFeedAd.
     */
    private List<DAUNativeAdsInfo> addAdInfo(List<TTFeedAd> refs){
        List<DAUNativeAdsInfo> list = new ArrayList<>();
        for (final TTFeedAd ref : refs){
            DAUNativeAdsInfo dauAdsInfo = new DAUNativeAdsInfo(new DAUNativeAdsInfo.DAUNativeAdsInfoListener() {
                @Override
                public void onRemoveNativeAd(View view) {

                }
                // The show is reported before the view is wired for clicks, so it is counted even
                // when registerInteraction returns early because the activity is finishing.
                @Override
                public void onShowNativeAd(View view) {
                    log("DAUNativeAdsInfoListener onShowNativeAd : ");
                    notifyShowAd();
                    registerInteraction(ref,view);
                }
                @Override
                public void onClickNativeAd(View view) {
                    log("DAUNativeAdsInfoListener onClickNativeAd : ");
                }
            });

            HashMap<String,Object> content = new HashMap<>();
            content.put("ration_name","今日头条");
            content.put("title",ref.getTitle()); // 标题
            content.put("sub_title", ref.getDescription());//描述
            content.put("click_url","");//跳转url
            content.put("click_type", "10");
            content.put("rating","");
            // Only the first image in the list is used as the big image; an ad without images gets "".
            content.put("img_url", ref.getImageList().isEmpty() ? "" : ref.getImageList().get(0).getImageUrl());//大图
            content.put("icon_url", ref.getIcon().getImageUrl());//icon
            // Stores the SDK's interaction-type int as is, unlike the string values around it.
            content.put("model_type", ref.getInteractionType()); //交互方式
            content.put("company","TTAd");

            dauAdsInfo.setContent(content);
            list.add(dauAdsInfo);
        }
        return list;
    }

    /**
     * Nothing is registered once ctx is null or the activity is finishing. Registration runs on
     * the UI thread because it walks and binds the view hierarchy.
     */
    private void registerInteraction(final TTFeedAd ref,final View view){
        if(ctx == null || ((Activity)ctx).isFinishing()){
            return;
        }
        ((Activity)ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The shown view must be a ViewGroup. Each direct child, but no deeper descendant,
                // becomes a click view; e.g. a container holding a title, an image and a button
                // yields three click views.
                ViewGroup viewGroup = (ViewGroup) view;
                log(" viewGroup getChildCount ： "+viewGroup.getChildCount());
                log(" viewGroup image ： "+(ref.getImageList().isEmpty() ? "" : ref.getImageList().get(0).getImageUrl()));
                log(" viewGroup icon ： "+ref.getIcon().getImageUrl());
                List<View> clickViews = new ArrayList<>();
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    clickViews.add(child);
                }
                // Only onAdClicked reports a click to the framework; creative clicks and SDK show
                // events are only logged.
                ref.registerViewForInteraction(viewGroup, clickViews, null, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View clickedView, TTNativeAd ad) {
                        log(" onAdClicked arg0 ： "+clickedView);
                        notifyClickAd();
                    }

                    @Override
                    public void onAdCreativeClick(View clickedView, TTNativeAd ad) {
                        log(" onAdCreativeClick arg0 ： "+clickedView);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        log( " onAdShow arg0 ： "+ad);
                    }
                });

            }
        });
    }


    /**
     * The accepted image size defaults to 228x150 and becomes 690x388 for the NATIVE_BIG zone;
     * reqCount is passed straight through as the number of ads to return.
     */
    private AdSlot getAdSlot(String pid, int reqCount){
        int width= 228;
        int height = 150;
        log( " adzConfig.adzCode ： "+adzConfig.adzCode);
        if(adzConfig.adzCode.equals("NATIVE_BIG")){
            width  = 690;
            height = 388;
        }
        return new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setAdCount(reqCount)
                .build();
    }

    /**
     * Nulling the field does not affect a load already started, since that load received the
     * listener object itself.
     */
    @Override
    public void onFinishClearCache() {
        if(mFeedAdListener != null){
            mFeedAdListener = null;
        }
    }

    /**
     * The timeout ends the adapter through finish, and the listeners' isTimeOut checks keep any
     * later SDK response from being reported.
     */
    @Override
    public void requestTimeOut() {
        log(" requestTimeOut");
        finish();
    }

    /**
     * TAG is rebuilt from the configured platId on each call, so logs carry that id rather than
     * the ADPLAT_ID used in TAG's initial value.
     */
    private void log(String msg){
        TAG = adPlatConfig.platId + "------TTAd Native ";
        DAULogger.LogDByDebug(  TAG + msg);
    }
}
