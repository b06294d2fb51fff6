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
    protected void closed(boolean isCompleteView) {
        listener.onAdClose(isCompleteView, "coin", isCompleteView ? 1 : 0);
    }
}
