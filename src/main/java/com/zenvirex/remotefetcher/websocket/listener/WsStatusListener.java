/*
 * Empty-bodied callbacks for the events of a WebSocket connection, with separate overloads for
 * text and binary messages, so a subclass overrides only the events it handles.
 */
package com.zenvirex.remotefetcher.websocket.listener;

import okhttp3.Response;
import okio.ByteString;

/**
 * WsManager 的连接状态回调, 都在主线程调用. 子类只覆盖需要的方法.
 */
public abstract class WsStatusListener {

    public void onOpen(Response response) {
    }

    public void onMessage(String text) {
    }

    public void onMessage(ByteString bytes) {
    }

    /**
     * 断线后开始一次重连之前调用.
     */
    public void onReconnect() {
    }

    public void onClosing(int code, String reason) {
    }

    public void onClosed(int code, String reason) {
    }

    public void onFailure(Throwable t, Response response) {
    }
}
