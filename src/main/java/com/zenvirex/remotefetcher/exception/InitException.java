/*
 * Exception for failed initialization, defaulting to a fixed message, tagged by class name and
 * identified by SmartException.EXCEPTION_INIT.
 */
package com.zenvirex.remotefetcher.exception;

import com.zenvirex.remotefetcher.util.SmartException;

public class InitException extends BaseException {
    public static final String DEF_MSG = "Initialization failure !";
    public InitException() {
        // Delegates, so the default message is also logged by BaseException.
        this(DEF_MSG);
    }

    public InitException(String msg) {
        super(msg);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getId() {
        return SmartException.EXCEPTION_INIT;
    }
}
