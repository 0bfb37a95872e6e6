package com.zenvirex.remotefetcher.util;

import android.util.Log;

import com.zenvirex.remotefetcher.exception.BaseException;

public class SmartException {
    public static final String TAG = "SmartException";

    public static final int EXCEPITON_INIT  = 101;
    public static final int EXCEPITON_RESID = 102;

    public static void handleException(BaseException e) {
        switch (e.getId()) {
            case EXCEPITON_INIT:
                Log.d(TAG, "Please initialize the Utils first!");
                break;
            case EXCEPITON_RESID:
                Log.d(TAG, "Please set resource id first!");
                break;
        }
    }
}
