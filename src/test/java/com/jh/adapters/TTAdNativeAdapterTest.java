/*
 * Tests TTAdNativeAdapter with the ids "appId,codeId". A request for n ads reaches the core as a
 * single onRequestAdSuccess carrying n DAUNativeAdsInfo, which the base class's proxy listener
 * keeps in ads. Each ad's content map holds title, sub_title, image and icon URLs, model_type,
 * company and click_type, and its image size depends on adzCode. Calling onShowNativeAd on a view
 * reports onShowAd and makes the view's children report clicks.
 */
package com.jh.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.jh.config.DAUNativeConfig;
import com.jh.listenser.DAUNativeCoreListener;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TTAdNativeAdapterTest extends AdapterTestBase {
    private TTAdNativeAdapter adapter(String adzCode, String adIdVals) {
        DAUNativeConfig config = new DAUNativeConfig();
        config.adzCode = adzCode;
        return new TTAdNativeAdapter(activity, config, platConfig(TTAdNativeAdapter.ADPLAT_ID, adIdVals),
                coreListener(DAUNativeCoreListener.class));
    }

    @Test
    public void feedAdsReachTheCallerAndTheirShownViewReportsShowAndClick() {
        assertTrue(adapter("NATIVE", "5001,9001").startRequestAd(2));
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdSuccess"), events);
        assertEquals(2, ads.size());
        // ads.get(1) is the second ad, so its content names ad 2 of code id 9001; the plain NATIVE
        // slot asks for a 228x150 image.
        Map<String, Object> content = ads.get(1).getContent();
        assertEquals("Ad 2 of 9001", content.get("title"));
        assertEquals("Feed ad 2 for code id 9001", content.get("sub_title"));
        assertEquals("https://ads.invalid/9001/2/image_228x150.jpg", content.get("img_url"));
        assertEquals("https://ads.invalid/9001/2/icon.png", content.get("icon_url"));
        assertEquals(3, content.get("model_type"));
        assertEquals("TTAd", content.get("company"));
        assertEquals("10", content.get("click_type"));

        LinearLayout view = new LinearLayout(activity);
        view.addView(new TextView(activity));
        view.addView(new TextView(activity));
        // After the show, the first child has a click listener, and a click on the second child is
        // reported as onClickAd, so both children are bound.
        ads.get(1).onShowNativeAd(view);
        assertTrue(view.getChildAt(0).hasOnClickListeners());
        view.getChildAt(1).performClick();
        assertEquals(Arrays.asList("onRequestAdSuccess", "onShowAd", "onClickAd"), events);
    }

    @Test
    public void adWithoutImagesIsServedAndShownWithAnEmptyImageUrl() {
        TTAdNativeAdapter adapter = adapter("NATIVE", "5001,9001");
        // A feed ad with an empty image list, such as a video ad, still has its content built,
        // with img_url set to "".
        TTFeedAd videoAd = new TTFeedAd(new AdSlot.Builder().setCodeId("9001").build(), 1) {
            @Override
            public List<TTImage> getImageList() {
                return Collections.emptyList();
            }
        };
        // Calls the adapter's SDK listener directly, without any request, and the adapter still
        // reports success to the core.
        adapter.mFeedAdListener.onFeedAdLoad(Collections.singletonList(videoAd));
        assertEquals("", ads.get(0).getContent().get("img_url"));
        LinearLayout view = new LinearLayout(activity);
        view.addView(new TextView(activity));
        ads.get(0).onShowNativeAd(view);
        view.getChildAt(0).performClick();
        assertEquals(Arrays.asList("onRequestAdSuccess", "onShowAd", "onClickAd"), events);
    }

    @Test
    public void bigSlotAsksFor690x388() {
        // adzCode NATIVE_BIG switches the requested image size from 228x150 to 690x388.
        adapter("NATIVE_BIG", "5001,9001").startRequestAd(1);
        idleFor(0);
        assertEquals("https://ads.invalid/9001/1/image_690x388.jpg", ads.get(0).getContent().get("img_url"));
    }

    @Test
    public void badIdsEmptyListAndErrorFail() {
        // With only one id, the request is refused synchronously; a count of 0 gets an empty list,
        // and the code id "code" gets an SDK error, each reported as one onRequestAdFail.
        assertFalse(adapter("NATIVE", "5001").startRequestAd(1));
        assertTrue(adapter("NATIVE", "5001,9001").startRequestAd(0));
        assertTrue(adapter("NATIVE", "5001,code").startRequestAd(1));
        idleFor(0);
        assertEquals(Arrays.asList("onRequestAdFail", "onRequestAdFail"), events);
    }

    @Test
    public void resultsAfterTimeoutAreDropped() {
        TTAdNativeAdapter adapter = adapter("NATIVE", "5001,9001");
        assertTrue(adapter.startRequestAd(1));
        // A timeout before the looper runs drops the loaded ads, so the core hears nothing.
        adapter.requestTimeOut();
        idleFor(0);
        assertEquals(Collections.emptyList(), events);
    }
}
