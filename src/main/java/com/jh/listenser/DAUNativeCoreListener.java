package com.jh.listenser;

import com.jh.adapters.DAUNativeAdapter;
import com.jh.adapters.DAUNativeAdsInfo;

import java.util.List;

/**
 * What the mediation core hears from a native adapter.
 */
public interface DAUNativeCoreListener {
    void onRequestAdSuccess(DAUNativeAdapter adapter, List<DAUNativeAdsInfo> ads);

    void onRequestAdFail(DAUNativeAdapter adapter, String msg);

    void onShowAd(DAUNativeAdapter adapter);

    void onClickAd(DAUNativeAdapter adapter);
}
