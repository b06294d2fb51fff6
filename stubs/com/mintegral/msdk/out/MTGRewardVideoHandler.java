package com.mintegral.msdk.out;

import android.app.Activity;

/**
 * Stand-in for the Mintegral SDK's rewarded video (an ad service that no registry serves): a full
 * view earns one coin.
 */
public class MTGRewardVideoHandler extends StandInVideoHandler<RewardVideoListener> {
    public MTGRewardVideoHandler(Activity activity, String unitId) {
        super(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void show(String rewardId) {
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
        listener.onAdClose(isCompleteView, "coin", isCompleteView ? 1 : 0);
    }
}
