package com.zenvirex.remotefetcher.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvirex.remotefetcher.SmartApp;

/**
 * Key-value store of the user's session (token, ids, nickname ...) and settings, kept in one
 * SharedPreferences file under the application context.
 */
public class SmartShared {

    private static final String SHARED_NAME = "smart_shared";

    private static SmartShared sInstance;

    private final SharedPreferences preferences;

    private SmartShared(Context context) {
        preferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Built on first call from SmartApp's context, so SmartApp must have been created.
     */
    public static synchronized SmartShared getInstance() {
        if (sInstance == null) {
            sInstance = new SmartShared(SmartApp.getContext());
        }
        return sInstance;
    }

    /**
     * The stored text, or "" when the key was never set.
     */
    public String getShared(String key) {
        return preferences.getString(key, "");
    }

    public void setShared(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanShared(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setShared(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
