package com.zenvirex.remotefetcher.util;

import android.util.Log;

/**
 * App log, written through android.util.Log. Besides the usual levels it has three channels, each
 * a debug line with its own tag prefix: nw for network traffic, fw for the framework steps of the
 * base classes and lc for lifecycle calls. The three-argument forms put a title before the text.
 */
public class SmartLog {

    private static final String DEF_TAG = "SmartLog";
    private static final String PREFIX_NETWORK = "NW-";
    private static final String PREFIX_FRAMEWORK = "FW-";
    private static final String PREFIX_LIFECYCLE = "LC-";

    /**
     * Logcat cuts one entry at about 4 KB, so longer network text is written in pieces.
     */
    private static final int MAX_LENGTH = 3000;

    private SmartLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void d(String tag, String title, String msg) {
        Log.d(tag, text(title, msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public static void i(String tag, String title, String msg) {
        Log.i(tag, text(title, msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, text(msg));
    }

    public static void e(String msg) {
        Log.e(DEF_TAG, text(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, text(msg));
    }

    public static void e(String tag, String title, String msg) {
        Log.e(tag, text(title, msg));
    }

    /**
     * Network traffic, e.g. the request and response lines of the HTTP logger.
     */
    public static void nw(String tag, String msg) {
        nw(tag, msg, false);
    }

    /**
     * Network traffic; raw marks text that could not be decoded and is written as a warning.
     */
    public static void nw(String tag, String msg, boolean raw) {
        String t = PREFIX_NETWORK + tag;
        String s = text(msg);
        for (int start = 0; start < s.length() || start == 0; start += MAX_LENGTH) {
            String part = s.substring(start, Math.min(s.length(), start + MAX_LENGTH));
            if (raw) {
                Log.w(t, part);
            } else {
                Log.d(t, part);
            }
        }
    }

    /**
     * Framework steps of the base classes (bindView, initChildData ...).
     */
    public static void fw(String tag, String msg) {
        Log.d(PREFIX_FRAMEWORK + tag, text(msg));
    }

    /**
     * Lifecycle calls (onCreate, onResume ...).
     */
    public static void lc(String tag, String msg) {
        Log.d(PREFIX_LIFECYCLE + tag, text(msg));
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    private static String text(String title, String msg) {
        return "[" + title + "] " + text(msg);
    }
}
