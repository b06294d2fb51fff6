package com.jh.listenser;

import com.jh.adapters.DAUVideoIntersAdapter;

/**
 * What the mediation core hears from an interstitial adapter.
 */
public interface DAUInterstitialCoreListener {
    void onRequestAdSuccess(DAUVideoIntersAdapter adapter);

    void onRequestAdFail(DAUVideoIntersAdapter adapter, String msg);

    void onShowAd(DAUVideoIntersAdapter adapter);

    void onCloseAd(DAUVideoIntersAdapter adapter);

    void onClickAd(DAUVideoIntersAdapter adapter);
}
