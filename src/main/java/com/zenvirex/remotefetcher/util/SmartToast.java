package com.zenvirex.remotefetcher.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvirex.remotefetcher.SmartApp;

/**
 * Toasts on the application context. A new toast cancels the one still showing, so quick
 * repeated messages do not queue up. Calls from other threads are posted to the main thread.
 */
public class SmartToast {

    private static Toast sToast;
    private static Handler sHandler;

    private SmartToast() {
    }

    public static void showCancelableToast(String msg) {
        showCancelableToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showCancelableToast(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg, duration);
        } else {
            synchronized (SmartToast.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
            sHandler.post(() -> show(msg, duration));
        }
    }

    private static void show(String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(SmartApp.getContext(), msg, duration);
        sToast.show();
    }
}
