/*
 * Logs a debug hint for a BaseException based on its id; ids other than 101 and 102 match no case
 * and log nothing.
 */
package com.zenvirex.remotefetcher.util;

import android.util.Log;

import com.zenvirex.remotefetcher.exception.BaseException;

public class SmartException {
    public static final String TAG = "SmartException";

    public static final int EXCEPTION_INIT  = 101;
    public static final int EXCEPTION_RESID = 102;

    public static void handleException(BaseException e) {
        switch (e.getId()) {
            case EXCEPTION_INIT:
                Log.d(TAG, "Please initialize the Utils first!");
                break;
            case EXCEPTION_RESID:
                Log.d(TAG, "Please set resource id first!");
                break;
        }
    }
}
