/*
 * Abstract base for websocket managers that fixes a 5-second connect timeout, a frame queue size
 * of 5 and a default URL, and declares the package-private lifecycle methods subclasses implement.
 */
package com.zenvirex.remotefetcher.websocket;

import com.zenvirex.remotefetcher.SmartApp;

public abstract class BaseWsMgr {
    protected static final int CONNECT_TIMEOUT  = 5 * 1000;
    protected static final int FRAME_QUEUE_SIZE = 5;
    String TAG = this.getClass().getSimpleName();

    protected static final String DEF_TEST_URL = "测试服地址";
    protected static final String DEF_RELEASE_URL = "正式服地址";
    /**
     * Chosen once when the class initializes, so a later environment change does not switch
     * DEF_URL.
     */
    protected static final String DEF_URL = SmartApp.getEnvironment() == SmartApp.RunEnvironment
                                            .ENV_TEST ? DEF_TEST_URL : DEF_RELEASE_URL;
    protected        String url;

    abstract void connect();

    abstract void disconnect();

    abstract void send();

    abstract void ping();

    abstract void reconnect();

    abstract void cancelReconnect();

}
