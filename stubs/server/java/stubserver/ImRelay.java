/*
 * Keeps one WebSocket per logged-in user in online, and each group's members in the order they
 * joined, and sends each frame to the group's online members, skipping the sender. A login must
 * carry the user's current imSig, so it fails once the API has cleared that signature. A second
 * login for the same user kicks and closes the older socket. Every other op needs that live login
 * and gets an ack with a code. A user whose socket logs out, closes or fails is removed from every
 * group, which announces a Quit tip and calls StubServer.groupChanged.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the Tencent IM service: a group-message relay on the WebSocket path /im, spoken by
 * the com.tencent.imsdk replacement in stubs/java. Frames are JSON text:
 * client to relay {op: login|logout|join|quit|send, seq, ...}, answered by {op: ack, seq, code, desc};
 * relay to client {op: msg, group, from, elems}, {op: tips, group, tipsType, opUser, users}, {op: kick}.
 * All state is guarded by the StubServer's monitor.
 */
class ImRelay {
    static final String ADMIN = "admin";

    final StubServer s;
    final Map<String, WebSocket> online = new HashMap<>();
    final Map<String, Set<String>> groups = new HashMap<>();

    ImRelay(StubServer s) {
        this.s = s;
    }

    List<String> members(String group) {
        Set<String> m = groups.get(group);
        return m == null ? new ArrayList<String>() : new ArrayList<>(m);
    }

    /** A text message from the server ("admin") to every online member of the group. */
    void post(String group, JsonObject text) {
        JsonArray elems = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("type", "Text");
        e.addProperty("text", text.toString());
        elems.add(e);
        relay(group, ADMIN, elems);
    }

    void relay(String group, String from, JsonArray elems) {
        JsonObject f = new JsonObject();
        f.addProperty("op", "msg");
        f.addProperty("group", group);
        f.addProperty("from", from);
        f.add("elems", elems);
        sendTo(group, from, f);
    }

    void tips(String group, String type, String user) {
        JsonObject f = new JsonObject();
        f.addProperty("op", "tips");
        f.addProperty("group", group);
        f.addProperty("tipsType", type);
        f.addProperty("opUser", user);
        JsonArray users = new JsonArray();
        users.add(user);
        f.add("users", users);
        sendTo(group, null, f);
    }

    void sendTo(String group, String except, JsonObject frame) {
        for (String id : members(group)) {
            WebSocket ws = online.get(id);
            if (ws != null && !id.equals(except)) ws.send(frame.toString());
        }
    }

    void leave(String group, String user) {
        Set<String> m = groups.get(group);
        if (m != null && m.remove(user)) {
            tips(group, "Quit", user);
            s.groupChanged(group);
        }
    }

    WebSocketListener listener() {
        return new WebSocketListener() {
            String user;

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (s) {
                    JsonObject f = new JsonParser().parse(text).getAsJsonObject();
                    String op = StubServer.str(f, "op");
                    String group = StubServer.str(f, "group");
                    int code = 0;
                    String desc = "ok";
                    if ("login".equals(op)) {
                        StubServer.User u = s.users.get(StubServer.str(f, "user"));
                        if (u == null || u.imSig.isEmpty() || !u.imSig.equals(StubServer.str(f, "sig"))) {
                            code = 70001;
                            desc = "userSig invalid for this user";
                        } else {
                            WebSocket old = online.put(u.id, ws);
                            if (old != null && old != ws) {
                                old.send("{\"op\":\"kick\"}");
                                old.close(1000, "logged in elsewhere");
                            }
                            user = u.id;
                        }
                    } else if (user == null || online.get(user) != ws) {
                        code = 6014;
                        desc = "not logged in";
                    } else if ("logout".equals(op)) {
                        drop(ws);
                    } else if ("join".equals(op)) {
                        if (!groups.containsKey(group)) groups.put(group, new LinkedHashSet<String>());
                        if (groups.get(group).add(user)) {
                            tips(group, "Join", user);
                            s.groupChanged(group);
                        }
                    } else if ("quit".equals(op)) {
                        leave(group, user);
                    } else if ("send".equals(op)) {
                        if (!members(group).contains(user)) {
                            code = 10007;
                            desc = "not a member of " + group;
                        } else {
                            relay(group, user, f.getAsJsonArray("elems"));
                        }
                    } else {
                        code = 1;
                        desc = "unknown op " + op;
                    }
                    JsonObject ack = new JsonObject();
                    ack.addProperty("op", "ack");
                    ack.add("seq", f.get("seq"));
                    ack.addProperty("code", code);
                    ack.addProperty("desc", desc);
                    ws.send(ack.toString());
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                synchronized (s) {
                    drop(ws);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                synchronized (s) {
                    drop(ws);
                }
            }

            /** A user whose connection ends leaves its groups. */
            void drop(WebSocket ws) {
                if (user == null || online.get(user) != ws) return;
                online.remove(user);
                for (Map.Entry<String, Set<String>> e : new HashMap<>(groups).entrySet()) {
                    if (e.getValue().contains(user)) leave(e.getKey(), user);
                }
            }
        };
    }
}
