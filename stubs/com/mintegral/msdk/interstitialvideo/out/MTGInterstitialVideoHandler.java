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
    protected void loadFailed(String msg) {
        listener.onVideoLoadFail(msg);
    }

    @Override
    protected void loaded() {
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    @Override
    protected void showFailed(String msg) {
        listener.onShowFail(msg);
    }

    @Override
    protected void shown() {
        listener.onAdShow();
    }

    @Override
    protected void clicked() {
        listener.onVideoAdClicked(unitId);
    }

    @Override
    protected void closed(boolean isCompleteView) {
        listener.onAdClose(isCompleteView);
    }
}
