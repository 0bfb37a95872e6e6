/*
 * Exception for an unusable resource id, defaulting to a fixed message, tagged by class name and
 * identified by SmartException.EXCEPTION_RESID.
 */
package com.zenvirex.remotefetcher.exception;

import com.zenvirex.remotefetcher.util.SmartException;

public class ResIdException extends BaseException {
    public static final String DEF_MSG = "ResId is unavailable";

    public ResIdException() {
        // Delegates, so the default message is also logged by BaseException.
        this(DEF_MSG);
    }

    public ResIdException(String msg) {
        super(msg);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getId() {
        return SmartException.EXCEPTION_RESID;
    }
}
