package com.zenvirex.remotefetcher;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (android:name=".SmartApp" in the manifest). It keeps the application
 * context for the helpers that take none (SmartShared, SmartToast, UtilsNetwork).
 */
public class SmartApp extends Application {

    /**
     * Which server set the build talks to. BaseWsMgr picks its default socket address by it.
     */
    public enum RunEnvironment {
        ENV_TEST,
        ENV_RELEASE
    }

    private static final RunEnvironment sEnvironment = RunEnvironment.ENV_RELEASE;

    private static Context sContext;

    public static RunEnvironment getEnvironment() {
        return sEnvironment;
    }

    /**
     * The application context, set in onCreate.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
