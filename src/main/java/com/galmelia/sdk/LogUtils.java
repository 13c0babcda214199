/*
 * Logs to logcat at error level under one tag; the Throwable overload logs only its message, as
 * "null" when it has none.
 */
package com.galmelia.sdk;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PHN_LOGS";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()));
    }

    public static void log(String msg) {
        Log.e(TAG, msg);
    }
}
