package com.zenvirex.remotefetcher.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet closing of streams.
 */
public class UtilsClose {

    private UtilsClose() {
    }

    /**
     * Closes each non-null closeable, ignoring the IOException of any.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
