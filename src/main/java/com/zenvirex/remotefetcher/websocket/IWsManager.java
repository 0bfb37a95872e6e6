/*
 * Package-private contract for a websocket manager: start and stop connecting, read and set an int
 * status, expose the OkHttp WebSocket, and send text or binary messages returning a boolean.
 */
package com.zenvirex.remotefetcher.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    WebSocket getWebSocket();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean isWsConnected();

    int getCurrentStatus();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);

}
