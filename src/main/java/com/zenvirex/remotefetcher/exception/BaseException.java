/*
 * Abstract checked exception whose message constructor logs the message at error level under the
 * subclass-supplied tag.
 */
package com.zenvirex.remotefetcher.exception;

import android.util.Log;

public abstract class BaseException extends Exception{
    protected final String TAG = getClass().getSimpleName();

    public BaseException(String msg) {
        super(msg);
        Log.e(getTag(), msg);
    }

    /**
     * Unlike the message constructor, this one logs nothing and leaves the message null.
     */
    public BaseException() {
    }

    public abstract int getId();
    public abstract String getTag();

}
