// Stand-in for com.tencent.imsdk.TIMManager: login, logout, message listeners and group conversations
// over one okhttp WebSocket to the stand-in server's IM relay at ServerHost.at("ws://im.relay.example/im").
// Frames are JSON: requests {op, seq, ...} answered by {op: "ack", seq, code, desc}; the relay pushes
// {op: "msg"}, {op: "tips"} and {op: "kick"}. Every callback runs on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvirex.remotefetcher.network.ServerHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class TIMManager {
    static final String RELAY_URL = "ws://im.relay.example/im";
    static final int ERR_NOT_LOGGED_IN = 6014, ERR_CONNECTION = 6002;

    interface Ack {
        void done(int code, String desc);
    }

    private static TIMManager sInstance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final Map<Integer, Ack> pending = new HashMap<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private WebSocket socket;
    private int seq;

    public static synchronized TIMManager getInstance() {
        if (sInstance == null) {
            sInstance = new TIMManager();
        }
        return sInstance;
    }

    /**
     * The empty body ignores the context and config, whereas the Tencent SDK's init sets up the
     * SDK with the app ID and log settings.
     */
    public void init(Context context, TIMSdkConfig config) {
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        List<Ack> dropped = new ArrayList<>();
        synchronized (this) {
            if (socket != null) {
                socket.close(1000, "relogin");
                dropped.addAll(pending.values());
                pending.clear();
            }
            socket = client.newWebSocket(new Request.Builder().url(ServerHost.at(RELAY_URL)).build(), new Listener());
        }
        for (Ack a : dropped) {
            main.post(() -> a.done(ERR_CONNECTION, "connection replaced by a new login"));
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("user", identifier);
        frame.addProperty("sig", userSig);
        request("login", frame, (code, desc) -> {
            if (code != 0) {
                closeSocket();
                cb.onError(code, desc);
                return;
            }
            cb.onSuccess();
            if (userConfig.refreshListener != null) {
                userConfig.refreshListener.onRefresh();
                userConfig.refreshListener.onRefreshConversation(new ArrayList<>(conversations.values()));
            }
        });
    }

    public void logout(TIMCallBack cb) {
        if (socket == null) {
            main.post(cb::onSuccess);
            return;
        }
        request("logout", new JsonObject(), (code, desc) -> {
            closeSocket();
            cb.onSuccess();
        });
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        // Conversations are keyed by peer alone, so a C2C and a group conversation with the same
        // ID share one object here, unlike the Tencent SDK, which keeps them apart by type.
        TIMConversation c = conversations.get(peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(peer, c);
        }
        return c;
    }

    /** Sends a request frame; the ack (or the failure of the connection) reaches cb on the main thread. */
    void request(String op, JsonObject frame, Ack cb) {
        synchronized (this) {
            if (socket != null) {
                frame.addProperty("op", op);
                frame.addProperty("seq", ++seq);
                pending.put(seq, cb);
                socket.send(frame.toString());
                return;
            }
        }
        main.post(() -> cb.done(ERR_NOT_LOGGED_IN, "not logged in"));
    }

    private void closeSocket() {
        synchronized (this) {
            if (socket != null) {
                socket.close(1000, "logout");
                socket = null;
            }
        }
    }

    /**
     * onWifiNeedAuth is never called by this listener, unlike the Tencent SDK, which reports a
     * Wi-Fi network that needs sign-in through it.
     */
    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            main.post(() -> {
                if (userConfig.connListener != null) {
                    userConfig.connListener.onConnected();
                }
            });
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            JsonObject f = new JsonParser().parse(text).getAsJsonObject();
            String op = f.get("op").getAsString();
            if ("ack".equals(op)) {
                Ack cb;
                synchronized (TIMManager.this) {
                    cb = pending.remove(f.get("seq").getAsInt());
                }
                if (cb != null) {
                    main.post(() -> cb.done(f.get("code").getAsInt(), f.get("desc").getAsString()));
                }
            } else if ("msg".equals(op)) {
                TIMMessage msg = new TIMMessage();
                msg.conversation = getConversation(TIMConversationType.Group, f.get("group").getAsString());
                for (JsonElement e : f.getAsJsonArray("elems")) {
                    JsonObject o = e.getAsJsonObject();
                    if ("Custom".equals(o.get("type").getAsString())) {
                        TIMCustomElem c = new TIMCustomElem();
                        c.setData(Base64.decode(o.get("data").getAsString(), Base64.NO_WRAP));
                        c.setDesc(o.get("desc").getAsString());
                        msg.addElement(c);
                    } else {
                        TIMTextElem t = new TIMTextElem();
                        t.setText(o.get("text").getAsString());
                        msg.addElement(t);
                    }
                }
                List<TIMMessage> list = new ArrayList<>();
                list.add(msg);
                main.post(() -> {
                    for (TIMMessageListener l : listeners) {
                        if (l.onNewMessages(list)) {
                            break;
                        }
                    }
                });
            } else if ("tips".equals(op)) {
                List<String> users = new ArrayList<>();
                for (JsonElement e : f.getAsJsonArray("users")) {
                    users.add(e.getAsString());
                }
                TIMGroupTipsElem elem = new TIMGroupTipsElem(TIMGroupTipsType.valueOf(f.get("tipsType").getAsString()),
                        f.get("opUser").getAsString(), users);
                main.post(() -> {
                    if (userConfig.groupEventListener != null) {
                        userConfig.groupEventListener.onGroupTipsEvent(elem);
                    }
                });
            } else if ("kick".equals(op)) {
                main.post(() -> {
                    if (userConfig.userStatusListener != null) {
                        userConfig.userStatusListener.onForceOffline();
                    }
                });
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            ended(ws, code, reason);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            ended(ws, ERR_CONNECTION, String.valueOf(t));
        }

        /** The connection is gone: pending requests fail and the connection listener is told. */
        private void ended(WebSocket ws, int code, String reason) {
            List<Ack> failed = new ArrayList<>();
            synchronized (TIMManager.this) {
                if (socket == ws) {
                    socket = null;
                    failed.addAll(pending.values());
                    pending.clear();
                }
            }
            main.post(() -> {
                for (Ack cb : failed) {
                    cb.done(ERR_CONNECTION, "connection lost: " + reason);
                }
                if (userConfig.connListener != null) {
                    userConfig.connListener.onDisconnected(code, reason);
                }
            });
        }
    }
}
