package com.mintegral.msdk.interstitialvideo.out;

import com.mintegral.msdk.out.StandInVideoHandler;

/**
 * Stand-in for the Mintegral SDK's video interstitial listener (an ad service that no registry
 * serves).
 */
public interface InterstitialVideoListener extends StandInVideoHandler.Listener {
    void onAdClose(boolean isCompleteView);
}
