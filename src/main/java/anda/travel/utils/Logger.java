/*
 * Sends error and debug messages to Android's log, under the fixed tag unless the caller passes
 * one.
 */
package anda.travel.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with a default tag.
 */
public final class Logger {

    private static final String TAG = "anda";

    private Logger() {
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null", so logging a null never fails.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
