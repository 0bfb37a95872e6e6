package com.zenvirex.remotefetcher.util;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class UtilsScreen {

    private UtilsScreen() {
    }

    /**
     * dp to pixels at the context's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
