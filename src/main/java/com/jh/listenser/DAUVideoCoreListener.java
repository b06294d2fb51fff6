/*
 * Callbacks the mediation core receives from a DAUVideoAdapter; every method takes the reporting
 * adapter first, so one listener can serve many adapters.
 */
package com.jh.listenser;

import com.jh.adapters.DAUVideoAdapter;

/**
 * What the mediation core hears from a video adapter.
 */
public interface DAUVideoCoreListener {
    void onRequestAdSuccess(DAUVideoAdapter adapter);

    void onRequestAdFail(DAUVideoAdapter adapter, String msg);

    void onVideoStarted(DAUVideoAdapter adapter);

    void onVideoCompleted(DAUVideoAdapter adapter);

    void onVideoRewarded(DAUVideoAdapter adapter, String msg);

    void onCloseVideoAd(DAUVideoAdapter adapter);

    void onClickAd(DAUVideoAdapter adapter);
}
