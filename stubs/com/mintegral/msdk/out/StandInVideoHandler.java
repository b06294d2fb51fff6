package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the Mintegral SDK (an ad service that no registry serves), not one of its classes:
 * what both video handlers and their listeners share. A unit id that isn't all digits is unknown to
 * the network; a loaded ad stays valid for an hour and plays once; the viewer's part is set in the
 * two static fields. Every answer comes later on the main looper.
 */
public abstract class StandInVideoHandler<L extends StandInVideoHandler.Listener> {
    /** The callbacks that both video listeners have. */
    public interface Listener {
        void onLoadSuccess(String unitId);

        void onVideoLoadSuccess(String unitId);

        void onVideoLoadFail(String errorMsg);

        void onShowFail(String errorMsg);

        void onAdShow();

        void onVideoAdClicked(String unitId);
    }

    public static final long VALID_MS = 3_600_000;
    public static final long PLAY_MS = 15_000;
    public static final long SKIP_MS = 5_000;
    /** The viewer of the next show watches it to the end; else skips it after SKIP_MS. */
    public static boolean viewerWatchesToEnd = true;
    /** The viewer of the next show clicks the ad. */
    public static boolean viewerClicks = false;

    protected final String unitId;
    protected L listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireAt = 0;

    protected StandInVideoHandler(String unitId) {
        this.unitId = unitId;
    }

    public void load() {
        deliver(() -> {
            if (!unitId.matches("\\d+")) {
                listener.onVideoLoadFail("unknown unit id " + unitId);
                return;
            }
            expireAt = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onLoadSuccess(unitId);
            listener.onVideoLoadSuccess(unitId);
        }, 0);
    }

    protected void play() {
        deliver(() -> {
            if (SystemClock.elapsedRealtime() >= expireAt) {
                listener.onShowFail("no ad loaded for " + unitId);
                return;
            }
            expireAt = 0;
            listener.onAdShow();
            if (viewerClicks) {
                listener.onVideoAdClicked(unitId);
            }
            boolean full = viewerWatchesToEnd;
            deliver(() -> closed(full), full ? PLAY_MS : SKIP_MS);
        }, 0);
    }

    /** Runs the answer later on the main looper, unless the listener is gone by then. */
    private void deliver(Runnable answer, long delayMs) {
        handler.postDelayed(() -> {
            if (listener != null) {
                answer.run();
            }
        }, delayMs);
    }

    protected abstract void closed(boolean isCompleteView);
}
