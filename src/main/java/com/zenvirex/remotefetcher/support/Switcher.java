package com.zenvirex.remotefetcher.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens from any context.
 */
public class Switcher {

    private Switcher() {
    }

    /**
     * Starts the intent's activity. A context that is not an activity starts it in a new task.
     */
    public static void switchToActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
