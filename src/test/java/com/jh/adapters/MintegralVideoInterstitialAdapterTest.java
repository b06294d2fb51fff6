/*
 * Tests MintegralVideoInterstitialAdapter on StandInVideoHandler. loaded() requests with
 * "123/abc,456" and expects isLoaded after one looper pass; its onRequestAdSuccess stays in events
 * unless a test clears them. The two tests cover a full show with a click and an expired show.
 */
package com.jh.adapters;

import static com.mintegral.msdk.out.StandInVideoHandler.PLAY_MS;
import static com.mintegral.msdk.out.StandInVideoHandler.VALID_MS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.mintegral.msdk.out.StandInVideoHandler;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class MintegralVideoInterstitialAdapterTest extends AdapterTestBase {
    private MintegralVideoInterstitialAdapter loaded() {
        MintegralVideoInterstitialAdapter adapter = new MintegralVideoInterstitialAdapter(activity, new DAUInterstitialConfig(),
                platConfig(MintegralVideoInterstitialAdapter.ADPLAT_ID, "123/abc,456"), coreListener(DAUInterstitialCoreListener.class));
        assertTrue(adapter.startRequestAd());
        idleFor(0);
        assertTrue(adapter.isLoaded());
        return adapter;
    }

    @Test
    public void loadShowClickCloseAndASecondShowOnScreenIsRefused() {
        StandInVideoHandler.viewerClicks = true;
        MintegralVideoInterstitialAdapter adapter = loaded();
        adapter.startShowAd();
        idleFor(0);
        // This second show comes while the first ad is still playing; it produces no second
        // onShowAd.
        adapter.startShowAd();
        idleFor(PLAY_MS);
        assertEquals(Arrays.asList("onRequestAdSuccess", "onShowAd", "onClickAd", "onCloseAd"), events);
    }

    @Test
    public void failedShowIsARequestFailure() {
        MintegralVideoInterstitialAdapter adapter = loaded();
        events.clear();
        // Once the ad has expired the show fails, and this adapter reports that as
        // onRequestAdFail, whereas MintegralVideoAdapter reports a close.
        idleFor(VALID_MS);
        adapter.startShowAd();
        idleFor(0);
        assertEquals(Collections.singletonList("onRequestAdFail"), events);
    }
}
