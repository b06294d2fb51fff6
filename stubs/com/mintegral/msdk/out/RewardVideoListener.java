package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral SDK's rewarded video listener (an ad service that no registry serves).
 */
public interface RewardVideoListener extends StandInVideoHandler.Listener {
    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);
}
