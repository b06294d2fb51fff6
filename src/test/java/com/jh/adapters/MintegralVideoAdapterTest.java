/*
 * Tests MintegralVideoAdapter with the ids "appId/appKey,unitId" on StandInVideoHandler, whose
 * static flags setUpAdapterTest resets to a viewer who watches to the end and does not click. Each
 * test loads an ad, advances the main looper by PLAY_MS, SKIP_MS or VALID_MS, and checks the exact
 * order of the recorded callbacks, including after an expiry, a failed init or a timeout.
 */
package com.jh.adapters;

import static com.mintegral.msdk.out.StandInVideoHandler.PLAY_MS;
import static com.mintegral.msdk.out.StandInVideoHandler.SKIP_MS;
import static com.mintegral.msdk.out.StandInVideoHandler.VALID_MS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.mintegral.msdk.out.StandInVideoHandler;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class MintegralVideoAdapterTest extends AdapterTestBase {
    private MintegralVideoAdapter adapter(String adIdVals) {
        return new MintegralVideoAdapter(activity, new DAUVideoConfig(), platConfig(MintegralVideoAdapter.ADPLAT_ID, adIdVals),
                coreListener(DAUVideoCoreListener.class));
    }

    private MintegralVideoAdapter loaded() {
        // Both parts of the slash pair and the unit id after the comma are required: dropping
        // either one makes startRequestAd return false.
        MintegralVideoAdapter adapter = adapter("123/abc,456");
        assertTrue(adapter.startRequestAd());
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdSuccess"), events);
        assertTrue(adapter.isLoaded());
        events.clear();
        return adapter;
    }

    @Test
    public void fullViewCompletesAtOnceThenRewardsAndClosesAfter1000ms() {
        loaded().startShowAd();
        idleFor(0);
        assertEquals(Collections.singletonList("onVideoStarted"), events);
        // Completion is reported as soon as PLAY_MS has passed; 999 ms later nothing more has
        // arrived, and at 1000 ms the reward and then the close arrive together.
        idleFor(PLAY_MS);
        assertEquals(Arrays.asList("onVideoStarted", "onVideoCompleted"), events);
        idleFor(999);
        assertEquals(Arrays.asList("onVideoStarted", "onVideoCompleted"), events);
        idleFor(1);
        assertEquals(Arrays.asList("onVideoStarted", "onVideoCompleted", "onVideoRewarded", "onCloseVideoAd"), events);
    }

    @Test
    public void skippedViewOnlyClosesAndAClickIsReported() {
        // When the viewer skips, there is neither completion nor reward; only start, click and
        // close are reported, within SKIP_MS + 2000 ms.
        StandInVideoHandler.viewerWatchesToEnd = false;
        StandInVideoHandler.viewerClicks = true;
        loaded().startShowAd();
        idleFor(SKIP_MS + 2000);
        assertEquals(Arrays.asList("onVideoStarted", "onClickAd", "onCloseVideoAd"), events);
    }

    @Test
    public void failedShowCloses() {
        MintegralVideoAdapter adapter = loaded();
        // After VALID_MS the cached ad has expired, so the show fails, and that failure is
        // reported as onCloseVideoAd alone.
        idleFor(VALID_MS);
        adapter.startShowAd();
        idleFor(0);
        assertEquals(Collections.singletonList("onCloseVideoAd"), events);
    }

    @Test
    public void badIdsRefuseTheRequest() {
        assertTrue(adapter("123/abc,456").startRequestAd());
        assertFalse(adapter("123/abc").startRequestAd());
        assertFalse(adapter("/abc,456").startRequestAd());
    }

    @Test
    public void failedInitRefusesTheRequest() {
        // the first caller's init decides for the process; this one fails on its empty key
        MintegtalManager.getInstance(activity, "123", "");
        // setUpAdapterTest clears MintegtalManager's instance, so this failed init cannot leak
        // into other tests.
        assertFalse(adapter("123/abc,456").startRequestAd());
    }

    @Test
    public void unknownUnitIsARequestFailure() {
        // "unit" passes the id check, but the SDK cannot load it and reports a failure.
        assertTrue(adapter("123/abc,unit").startRequestAd());
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdFail"), events);
    }

    @Test
    public void timeoutDropsLateResults() {
        MintegralVideoAdapter adapter = adapter("123/abc,456");
        assertTrue(adapter.startRequestAd());
        // A timeout before the looper runs means the load result delivered on idle is dropped: no
        // callback reaches the core, and isLoaded stays false.
        adapter.requestTimeOut();
        idleFor(0);
        assertEquals(Collections.emptyList(), events);
        assertFalse(adapter.isLoaded());
    }
}
