/*
 * Manages one OkHttp WebSocket. startConnect opens it, stopConnect closes it and blocks retries,
 * and sendMessage writes only while the socket is connected. OkHttp calls mWebSocketListener on
 * its own threads; each callback updates state under the manager's lock, ignores sockets that are
 * no longer current, and posts the listener call to the main thread. Only a failure of the current
 * socket schedules tryReconnect, which uses a growing delay and whose runnable calls connect
 * again; a close from either side does not reconnect.
 */
package com.zenvirex.remotefetcher.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.websocket.listener.WsStatusListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * OkHttp WebSocket 连接管理: 连接, 发送, 失败后按递增间隔自动重连 (needReconnect 为 true 且不是主动断开时).
 * 状态回调都转到主线程.
 */
public class WsManager extends BaseWsMgr implements IWsManager {

    /**
     * These values are stored in mCurrentStatus; RECONNECT means a retry is waiting on the
     * handler.
     */
    public static final int STATUS_DISCONNECTED = -1;
    public static final int STATUS_CONNECTING = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_RECONNECT = 2;

    /**
     * 第 n 次重连前等待 n 个间隔, 最多 RECONNECT_MAX_TIME.
     */
    private static final long RECONNECT_INTERVAL = 5 * 1000;
    /**
     * From the twelfth attempt on, 12 * 5 s reaches this cap, so each retry waits 60 s.
     */
    private static final long RECONNECT_MAX_TIME = 60 * 1000;
    /**
     * 1000 is the WebSocket normal-closure code.
     */
    private static final int NORMAL_CLOSE_CODE = 1000;
    private static final String NORMAL_CLOSE_REASON = "normal close";

    private Context mContext;
    private OkHttpClient mOkHttpClient;
    /**
     * This comes from the builder and is true by default; false disables every automatic retry.
     */
    private boolean isNeedReconnect;
    private WebSocket mWebSocket;
    private Request mRequest;
    private WsStatusListener wsStatusListener;
    /**
     * It is read and written under the manager's monitor, since both OkHttp threads and the main
     * thread touch it.
     */
    private int mCurrentStatus = STATUS_DISCONNECTED;
    /**
     * stopConnect sets it and startConnect clears it; while it is set, a failure schedules no
     * retry.
     */
    private boolean isManualClose = false;
    /**
     * Counts the retries since the last successful open or cancel, and scales the next delay.
     */
    private int reconnectCount = 0;
    /**
     * Listener calls and the retry timer all run on the main looper, so the listener is always
     * called on one thread.
     */
    private final Handler wsMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Tells the listener a retry is starting, then connects; connect does nothing if a connection
     * is already open or opening.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (wsStatusListener != null) {
                wsStatusListener.onReconnect();
            }
            connect();
        }
    };

    private final WebSocketListener mWebSocketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, final Response response) {
            synchronized (WsManager.this) {
                // A socket that connect replaced or disconnect dropped can still report. Comparing
                // it with mWebSocket ignores such stale events.
                if (webSocket != mWebSocket) {
                    return;
                }
                setCurrentStatus(STATUS_CONNECTED);
                // A successful open restarts the back-off from the first interval.
                reconnectCount = 0;
            }
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onOpen(response);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final String text) {
            // Posts without delay run in order, so text messages reach the listener in the order
            // they arrived.
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onMessage(text);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, final ByteString bytes) {
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onMessage(bytes);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, final int code, final String reason) {
            // 对方发起关闭, 回应关闭帧完成握手
            webSocket.close(NORMAL_CLOSE_CODE, null);
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, final int code, final String reason) {
            synchronized (WsManager.this) {
                // Only the current socket clears the field. If disconnect is followed quickly by
                // connect, the old socket's onClosed leaves the new socket alone.
                if (webSocket == mWebSocket) {
                    mWebSocket = null;
                    setCurrentStatus(STATUS_DISCONNECTED);
                }
            }
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onClosed(code, reason);
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
            synchronized (WsManager.this) {
                if (webSocket != mWebSocket) {
                    return;
                }
                // Cleared so that, when the retry fires, connect has no old socket to cancel.
                mWebSocket = null;
                setCurrentStatus(STATUS_DISCONNECTED);
            }
            SmartLog.w(TAG, "onFailure: " + t);
            wsMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (wsStatusListener != null) wsStatusListener.onFailure(t, response);
                    // Scheduled after the listener has heard of the failure; tryReconnect itself
                    // checks isNeedReconnect and isManualClose.
                    tryReconnect();
                }
            });
        }
    };

    public WsManager(Builder builder) {
        mContext = builder.mContext;
        url = builder.wsUrl;
        isNeedReconnect = builder.needReconnect;
        mOkHttpClient = builder.mOkHttpClient;
        if (mOkHttpClient == null) {
            // If the builder supplies no client, one is built with only the connect timeout set.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    public void setWsStatusListener(WsStatusListener wsStatusListener) {
        this.wsStatusListener = wsStatusListener;
    }

    @Override
    public synchronized WebSocket getWebSocket() {
        return mWebSocket;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.mCurrentStatus = currentStatus;
    }

    @Override
    public synchronized int getCurrentStatus() {
        return mCurrentStatus;
    }

    @Override
    public synchronized boolean isWsConnected() {
        return mCurrentStatus == STATUS_CONNECTED;
    }

    @Override
    public void startConnect() {
        isManualClose = false;
        connect();
    }

    @Override
    public void stopConnect() {
        isManualClose = true;
        disconnect();
    }

    @Override
    synchronized void connect() {
        // While a socket is open or opening, extra calls, such as a retry racing startConnect, do
        // nothing; DISCONNECTED and RECONNECT go ahead.
        if (mCurrentStatus == STATUS_CONNECTED || mCurrentStatus == STATUS_CONNECTING) {
            return;
        }
        setCurrentStatus(STATUS_CONNECTING);
        if (mRequest == null) {
            // Built from url on the first connect and then reused for every retry.
            mRequest = new Request.Builder().url(url).build();
        }
        if (mWebSocket != null) {
            // Drops any socket still held, such as one whose graceful close is still in progress,
            // before replacing it.
            mWebSocket.cancel();
        }
        // newWebSocket returns at once; the outcome arrives later through onOpen or onFailure.
        mWebSocket = mOkHttpClient.newWebSocket(mRequest, mWebSocketListener);
    }

    @Override
    synchronized void disconnect() {
        // Pending retries are cancelled first, so the timer cannot reopen the socket after a
        // deliberate disconnect.
        cancelReconnect();
        if (mCurrentStatus == STATUS_DISCONNECTED && mWebSocket == null) {
            return;
        }
        WebSocket webSocket = mWebSocket;
        // When close returns true, a graceful close has started. The socket stays in mWebSocket
        // until onClosed clears it, although the status already reads DISCONNECTED.
        if (webSocket != null && !webSocket.close(NORMAL_CLOSE_CODE, NORMAL_CLOSE_REASON)) {
            // 已经在关闭或已失败, 直接取消
            webSocket.cancel();
            mWebSocket = null;
        }
        setCurrentStatus(STATUS_DISCONNECTED);
    }

    /**
     * 消息都通过 sendMessage 发送, 这里没有另外的发送队列.
     */
    @Override
    void send() {
    }

    /**
     * 心跳由 OkHttpClient 的 pingInterval 负责.
     */
    @Override
    void ping() {
    }

    @Override
    void reconnect() {
        tryReconnect();
    }

    private void tryReconnect() {
        if (!isNeedReconnect || isManualClose) {
            return;
        }
        // For example, the third failure in a row waits min(3 * 5 s, 60 s) = 15 s.
        setCurrentStatus(STATUS_RECONNECT);
        reconnectCount++;
        long delay = Math.min(reconnectCount * RECONNECT_INTERVAL, RECONNECT_MAX_TIME);
        // Removing first keeps at most one retry pending, even when several failures arrive.
        wsMainHandler.removeCallbacks(reconnectRunnable);
        wsMainHandler.postDelayed(reconnectRunnable, delay);
    }

    @Override
    void cancelReconnect() {
        wsMainHandler.removeCallbacks(reconnectRunnable);
        // With the count reset, the next failure after a cancel waits only one interval.
        reconnectCount = 0;
    }

    @Override
    public boolean sendMessage(String msg) {
        return sendInternal(msg);
    }

    @Override
    public boolean sendMessage(ByteString byteString) {
        return sendInternal(byteString);
    }

    private boolean sendInternal(Object msg) {
        boolean isSend = false;
        WebSocket webSocket;
        synchronized (this) {
            // Status and socket are read together under the lock. The send itself runs outside the
            // lock, because OkHttp's send only queues the frame.
            webSocket = mCurrentStatus == STATUS_CONNECTED ? mWebSocket : null;
        }
        if (webSocket != null) {
            if (msg instanceof String) {
                // OkHttp's send returns false when it will not take the frame, for example while
                // the socket is closing, and that result is passed on as is.
                isSend = webSocket.send((String) msg);
            } else if (msg instanceof ByteString) {
                isSend = webSocket.send((ByteString) msg);
            }
        }
        // A socket that is not connected, an unsupported type and a refused frame all end here as
        // a logged false.
        if (!isSend) {
            SmartLog.w(TAG, "send failed, status: " + getCurrentStatus());
        }
        return isSend;
    }

    public static final class Builder {

        private Context mContext;
        private String wsUrl;
        /**
         * Automatic reconnect stays on unless needReconnect(false) is called.
         */
        private boolean needReconnect = true;
        private OkHttpClient mOkHttpClient;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(String val) {
            // This must be set before the first connect, which builds the request from it.
            wsUrl = val;
            return this;
        }

        public Builder client(OkHttpClient val) {
            mOkHttpClient = val;
            return this;
        }

        public Builder needReconnect(boolean val) {
            needReconnect = val;
            return this;
        }

        public WsManager build() {
            return new WsManager(this);
        }
    }
}
