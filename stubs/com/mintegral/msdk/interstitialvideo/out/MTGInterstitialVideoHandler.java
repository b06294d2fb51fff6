package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;

import com.mintegral.msdk.out.StandInVideoHandler;

/**
 * Stand-in for the Mintegral SDK's video interstitial (an ad service that no registry serves).
 */
public class MTGInterstitialVideoHandler extends StandInVideoHandler<InterstitialVideoListener> {
    public MTGInterstitialVideoHandler(Activity activity, String unitId) {
        super(unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void show() {
        play();
    }

    @Override
    protected void closed(boolean isCompleteView) {
        listener.onAdClose(isCompleteView);
    }
}
