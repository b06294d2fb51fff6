/*
 * Tests GDTVideoAdapter on the SDK classes present on the test classpath. loaded() requests with
 * the ids "1101,2202", runs the main looper once and expects exactly one onRequestAdSuccess, then
 * clears the recorded events. Each test then drives a show, an expiry or bad ids, and compares the
 * recorded callback names in order.
 */
package com.jh.adapters;

import static com.qq.e.ads.rewardvideo.RewardVideoAD.VALID_MS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class GDTVideoAdapterTest extends AdapterTestBase {
    private GDTVideoAdapter adapter(String adIdVals) {
        return new GDTVideoAdapter(activity, new DAUVideoConfig(), platConfig(GDTVideoAdapter.ADPLAT_ID, adIdVals),
                coreListener(DAUVideoCoreListener.class));
    }

    private GDTVideoAdapter loaded() {
        GDTVideoAdapter adapter = adapter("1101,2202");
        assertTrue(adapter.startRequestAd());
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdSuccess"), events);
        events.clear();
        return adapter;
    }

    @Test
    public void cachedAdShowsStartedRewardedCompletedClosed() {
        GDTVideoAdapter adapter = loaded();
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idleFor(0);
        assertEquals(Arrays.asList("onVideoStarted", "onVideoRewarded", "onVideoCompleted", "onCloseVideoAd"), events);
    }

    @Test
    public void loadedOnlyMoreThan1000msBeforeExpiry() {
        GDTVideoAdapter adapter = loaded();
        // After VALID_MS - 1001 ms the ad has 1001 ms left, more than the 1000 ms margin, so
        // isLoaded is true; one more ms leaves exactly 1000 ms, which is not more, so isLoaded
        // turns false.
        idleFor(VALID_MS - 1001);
        assertTrue(adapter.isLoaded());
        idleFor(1);
        assertFalse(adapter.isLoaded());
    }

    @Test
    public void showOnAShownOrExpiredAdLoadsAnew() {
        GDTVideoAdapter adapter = loaded();
        adapter.startShowAd();
        idleFor(0);
        events.clear();
        // A shown ad is used up. Showing again makes the adapter load a new ad, which is reported
        // only as onRequestAdSuccess, with no play events.
        assertFalse(adapter.isLoaded());
        adapter.startShowAd();
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdSuccess"), events);
        // This leaves the fresh ad exactly the 1000 ms margin, so it already counts as expired,
        // and the next show again loads anew instead of playing.
        idleFor(VALID_MS - 1000);
        adapter.startShowAd();
        idleFor(0);
        assertEquals(Arrays.asList("onRequestAdSuccess", "onRequestAdSuccess"), events);
    }

    @Test
    public void badIdsRefuseTheRequestAndAnSdkErrorIsARequestFailure() {
        // A single id, or an empty first id, is refused synchronously with false. "1101,pos" is
        // accepted, but the SDK then reports an error, which arrives as onRequestAdFail.
        assertFalse(adapter("1101").startRequestAd());
        assertFalse(adapter(",2202").startRequestAd());
        assertTrue(adapter("1101,pos").startRequestAd());
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdFail"), events);
    }
}
