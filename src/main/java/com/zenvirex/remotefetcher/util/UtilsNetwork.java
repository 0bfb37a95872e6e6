/*
 * Reports whether the device has a connected active network, read from ConnectivityManager through
 * the application context.
 */
package com.zenvirex.remotefetcher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvirex.remotefetcher.SmartApp;

/**
 * Network state (needs android.permission.ACCESS_NETWORK_STATE).
 */
public class UtilsNetwork {

    private UtilsNetwork() {
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected() {
        Context context = SmartApp.getContext();
        // Before SmartApp supplies a context, the answer is false rather than an exception.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network the info is null, which gives false; a network that is
        // still connecting also gives false.
        return info != null && info.isConnected();
    }
}
