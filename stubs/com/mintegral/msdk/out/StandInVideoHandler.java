package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the Mintegral SDK (an ad service that no registry serves), not one of its classes:
 * what both video handlers share. A unit id that isn't all digits is unknown to the network; a
 * loaded ad stays valid for an hour and plays once; the viewer's part is set in the two static
 * fields. Every answer comes later on the main looper.
 */
public abstract class StandInVideoHandler<L> {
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
                loadFailed("unknown unit id " + unitId);
                return;
            }
            expireAt = SystemClock.elapsedRealtime() + VALID_MS;
            loaded();
        }, 0);
    }

    protected void play() {
        deliver(() -> {
            if (SystemClock.elapsedRealtime() >= expireAt) {
                showFailed("no ad loaded for " + unitId);
                return;
            }
            expireAt = 0;
            shown();
            if (viewerClicks) {
                clicked();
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

    protected abstract void loadFailed(String msg);

    protected abstract void loaded();

    protected abstract void showFailed(String msg);

    protected abstract void shown();

    protected abstract void clicked();

    protected abstract void closed(boolean isCompleteView);
}
