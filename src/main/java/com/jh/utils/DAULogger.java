package com.jh.utils;

import android.util.Log;

/**
 * Debug log of the ad adapters.
 */
public class DAULogger {
    private static final String TAG = "DAU";

    public static void LogDByDebug(String msg) {
        Log.d(TAG, msg);
    }
}
