/*
 * Routes every request through dispatch, which drops it while answering is false, hands WebSocket
 * upgrades to the IM relay (/im) or to a new GameSocket, and otherwise, under the server's
 * monitor, sends /api/ bodies to api and serves generated PNGs, uploaded files and small HTML
 * pages. Users, rooms, queues and IM membership share that monitor with the timer tasks started by
 * later, and each task checks the room's gen counter, so a timeout that a newer step has replaced
 * does nothing. A machine goes from free, to held for one user for READY_SECONDS (grant), to
 * played (startGame, which charges the price and sets a LEASE_SECONDS timeout). Game command 1
 * then opens a ROUND_SECONDS round, which endRound scores by comparing the claw position with the
 * room's toyAt. release passes the machine to the next queued user through advance, and each room
 * change is posted to IM groups as a JSON text message.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the app's backend, which cannot be had here: the HTTP API the Retrofit interfaces
 * name, the SMS gateway (codes are printed on the console), the claw machine's game WebSocket, the
 * web pages, and (with ImRelay) the Tencent IM service that carries the game messages. One port,
 * routed by path; state lives in memory. Rooms, toys, banners and charge packages come from
 * stubserver/data.json.
 */
public class StubServer {

    static final Logger MWS_LOG = Logger.getLogger(MockWebServer.class.getName());
    /** The reserve group ImService joins; "ready" goes there. */
    static final String RESERVE_GROUP = "@TGS#3FARGM6EI";
    /** A shipment of FREE_COUNT toys or more ships free (the app shows "N件以上包邮"); a smaller one costs SHIP_FEE. */
    static final int START_COINS = 100, SHIP_FEE = 10, FREE_COUNT = 2, INVITE_BONUS = 20, INVITE_LIMIT = 10;
    static final int ROUND_SECONDS = 34, READY_SECONDS = 20, LEASE_SECONDS = 300, ATTEMPTS = 3, GRID = 4;

    final MockWebServer server = new MockWebServer();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stubserver-timer");
        t.setDaemon(true);
        return t;
    });
    final ImRelay im = new ImRelay(this);
    final Random random = new Random();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, JsonObject> toys = new HashMap<>();
    final Map<String, WebSocket> gameSockets = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final JsonArray ads, recharges;
    volatile String base;
    int nextId = 10001, nextOrder = 1;

    static class User {
        String id, phone = "", nick, headerUrl, token = "", imSig = "", ownCode = "", usedCode = "", key;
        String address = "", buyerName = "", buyerMobile = "";
        boolean anonymous;
        int balance = START_COINS, diamond, exp, invited;
        final Map<String, JsonObject> collection = new LinkedHashMap<>();
        final List<JsonObject> games = new ArrayList<>(), stars = new ArrayList<>(), pays = new ArrayList<>(),
                ships = new ArrayList<>(), exchanges = new ArrayList<>();
    }

    static class Room {
        JsonObject data, toy;
        String id, groupId, deviceId, player, holder;
        int price, gameType, x, y, attemptsLeft, sessionOk, sessionTries;
        boolean awaitingCoin, inRound;
        long roundStart, gen;
        final List<String> queue = new ArrayList<>();
        final LinkedList<JsonObject> recent = new LinkedList<>();
    }

    public StubServer() {
        MWS_LOG.setLevel(Level.WARNING);
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            Room r = new Room();
            r.data = e.getAsJsonObject();
            r.id = str(r.data, "id");
            r.groupId = str(r.data, "groupId");
            r.deviceId = str(r.data, "deviceId");
            r.price = r.data.get("price").getAsInt();
            r.gameType = r.data.get("gameType").getAsInt();
            r.toy = r.data.getAsJsonObject("toy");
            toys.put(str(r.toy, "toyId"), r.toy);
            rooms.put(r.id, r);
        }
        ads = data.getAsJsonArray("ads");
        recharges = data.getAsJsonArray("recharges");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest req) {
                return StubServer.this.dispatch(req);
            }
        });
    }

    // ------------------------------------------------------------------ lifecycle and test API

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.server.start(port);
        s.base = "http://localhost:" + s.server.getPort();
        return s;
    }

    public int port() {
        return server.getPort();
    }

    public void shutdown() throws IOException {
        timer.shutdownNow();
        server.shutdown();
    }

    /** While false, every connection is dropped unanswered, as if no server answered. */
    public volatile boolean answering = true;

    /** How long each API answer waits before it goes out, as over a slow network. */
    public volatile long latencyMillis;

    /** Whether the user is a member of the IM group. */
    public synchronized boolean inGroup(String group, String userId) {
        return im.members(group).contains(userId);
    }

    /** The last SMS code issued for the phone (also printed on the console). */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    /** Simulates a machine fault in a room: posts "cancel" to the player, refunds and frees it. */
    public synchronized void fault(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null || r.player == null) return;
        User u = users.get(r.player);
        if (r.inRound || r.awaitingCoin) {
            u.balance += r.price;
            star(u, r.price, 1, "设备故障退币 " + str(r.data, "name"));
        }
        JsonObject m = msg("cancel", r);
        m.addProperty("userid", u.id);
        im.post(r.groupId, m);
        release(r);
    }

    /** Frees every machine as downGame does, with its queue and the player it was kept for. */
    public synchronized void freeRooms() {
        for (Room r : rooms.values()) {
            r.queue.clear();
            r.holder = null;
            if (r.inRound) endRound(r);
            release(r);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer listening on http://localhost:" + s.port()
                + "  (HTTP API /api/..., game WebSocket /longmessage, IM relay /im, pages /web/..., /find/index)");
        System.out.println("Point the app at it with -Dremotefetcher.server=localhost:" + s.port());
    }

    // ------------------------------------------------------------------ routing

    MockResponse dispatch(RecordedRequest req) {
        if (!answering) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        String host = req.getHeader("Host");
        if (host != null) base = "http://" + host;
        HttpUrl url = req.getRequestUrl();
        String p = url.encodedPath();
        if ("websocket".equalsIgnoreCase(req.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade("/im".equals(p) ? im.listener() : new GameSocket());
        }
        synchronized (this) {
            if (p.startsWith("/api/")) {
                JsonObject body = new JsonObject();
                if (p.equals("/api/fileUpload")) return json(upload(req));
                try {
                    JsonElement e = new JsonParser().parse(req.getBody().readUtf8());
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException ignored) {
                }
                return json(api(p.substring(5), body)).setHeadersDelay(latencyMillis, TimeUnit.MILLISECONDS);
            }
            if (p.startsWith("/img/") || p.startsWith("/video/")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png(p)));
            }
            if (p.startsWith("/files/") && files.containsKey(p)) {
                String type = p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                        : "application/octet-stream";
                return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(files.get(p)));
            }
            return page(p, url);
        }
    }

    JsonObject api(String name, JsonObject b) {
        switch (name) {
            case "customer/getSmsCode": {
                String phone = str(b, "telephone");
                if (phone.isEmpty()) return refuse("1", "手机号不能为空");
                if (!phone.matches("1\\d{10}")) return refuse("1", "手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[SMS] code for " + phone + ": " + code);
                return ok();
            }
            case "customer/customerLogin": {
                String phone = str(b, "telephone");
                if (!b.has("smsCode")) return refuse("1", "请使用短信验证码登录");
                if (phone.isEmpty() || !str(b, "smsCode").equals(smsCodes.get(phone))) return refuse("1", "验证码错误");
                smsCodes.remove(phone);
                User u = find("phone:" + phone);
                if (u == null) {
                    u = create("phone:" + phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)), null);
                    u.phone = phone;
                }
                return login(u);
            }
            case "customer/customerRegWithThirdPart": {
                String openid = str(b, "openid");
                if (openid.isEmpty()) return refuse("1", "缺少 openid");
                User u = find("open:" + str(b, "openType") + ":" + openid);
                if (u == null) {
                    String nick = str(b, "nickName");
                    u = create("open:" + str(b, "openType") + ":" + openid, nick.isEmpty() ? "玩家" : nick, str(b, "headerImg"));
                }
                return login(u);
            }
            case "customer/anonymousLogin": {
                String uuid = str(b, "uuid");
                if (uuid.isEmpty()) return refuse("1", "缺少 uuid");
                User u = find("uuid:" + uuid);
                if (u == null) {
                    u = create("uuid:" + uuid, "游客", null);
                    u.anonymous = true;
                }
                return login(u);
            }
            case "room/getRoomList": {
                JsonObject o = ok();
                JsonArray a = new JsonArray();
                for (Room r : rooms.values()) a.add(roomJson(r));
                o.add("rooms", a);
                return o;
            }
            case "room/getRoomDetail":
                return roomDetail(rooms.get(str(b, "roomId")), byToken(b));
            case "ad/list": {
                JsonObject o = ok();
                JsonArray a = new JsonArray();
                for (JsonElement e : ads) {
                    JsonObject ad = e.getAsJsonObject().deepCopy();
                    ad.addProperty("picUrl", url(str(ad, "picUrl")));
                    ad.addProperty("target", url(str(ad, "target")));
                    a.add(ad);
                }
                o.add("ads", a);
                return o;
            }
            case "order/chargeList": {
                JsonObject o = ok();
                o.add("recharges", recharges);
                return o;
            }
        }
        User u = byToken(b);
        if (u == null) return refuse("9", "登录已失效，请重新登录");
        Room room = rooms.get(str(b, "roomId"));
        switch (name) {
            case "customer/getCustomerInfo":
                return userJson(u);
            case "customer/logout":
                u.token = "";
                u.imSig = "";
                return ok();
            case "customer/modifyCustomerHeader":
                if (str(b, "headerPic").isEmpty()) return refuse("1", "头像地址为空");
                u.headerUrl = str(b, "headerPic");
                return userJson(u);
            case "customer/completeCustomer":
                if (str(b, "nickName").trim().isEmpty()) return refuse("1", "昵称不能为空");
                u.nick = str(b, "nickName").trim();
                return userJson(u);
            case "customer/getInviteCode": {
                JsonObject o = ok();
                o.addProperty("code", u.ownCode);
                o.addProperty("invited", u.invited);
                o.addProperty("inviteLimit", INVITE_LIMIT);
                return o;
            }
            case "customer/setInviteCode": {
                String code = str(b, "code");
                if (!u.ownCode.isEmpty()) return refuse("1", "已经设置过邀请码");
                if (code.length() < 4 || code.length() > 15) return refuse("1", "邀请码长度须为4到15位");
                if (byCode(code) != null) return refuse("1", "邀请码已被占用");
                u.ownCode = code;
                JsonObject o = ok();
                o.addProperty("code", code);
                return o;
            }
            case "customer/useInviteCode": {
                String code = str(b, "code");
                User inviter = byCode(code);
                if (inviter == null) return refuse("3", "邀请码不存在");
                if (inviter == u) return refuse("1", "不能使用自己的邀请码");
                if (!u.usedCode.isEmpty()) return refuse("1", "已经使用过邀请码");
                if (inviter.invited >= INVITE_LIMIT) return refuse("1", "该邀请码已达邀请上限");
                u.usedCode = code;
                inviter.invited++;
                u.balance += INVITE_BONUS;
                inviter.balance += INVITE_BONUS;
                star(u, INVITE_BONUS, 1, "使用邀请码奖励");
                star(inviter, INVITE_BONUS, 1, "邀请好友奖励");
                return userJson(u);
            }
            case "game/quickStart": {
                Room best = null;
                for (Room r : rooms.values()) {
                    int load = (r.player != null || r.holder != null ? 1 : 0) + r.queue.size();
                    int bestLoad = best == null ? Integer.MAX_VALUE : (best.player != null || best.holder != null ? 1 : 0) + best.queue.size();
                    if (load < bestLoad) best = r;
                }
                if (best == null) return refuse("6", "没有房间");
                JsonObject o = ok();
                o.addProperty("roomId", best.id);
                return o;
            }
            case "game/subscribeGame":
                return room == null ? refuse("6", "房间不存在") : subscribe(u, room);
            case "game/cancelSubscribeGame":
                if (room == null) return refuse("6", "房间不存在");
                leaveQueue(u, room);
                return ok();
            case "game/startGame":
                return room == null ? refuse("6", "房间不存在") : startGame(u, room);
            case "game/downGame":
                if (room == null) return refuse("6", "房间不存在");
                if (u.id.equals(room.player)) {
                    if (room.inRound) endRound(room);
                    release(room);
                } else {
                    leaveQueue(u, room);
                }
                return userJson(u);
            case "collection/getCollection": {
                JsonObject o = u.collection.isEmpty() ? refuse("4", "还没有抓到娃娃") : ok();
                JsonArray a = new JsonArray();
                for (JsonObject t : u.collection.values()) a.add(t);
                o.add("collections", a);
                return o;
            }
            case "shipOrder/getFeeRule": {
                JsonObject o = ok();
                o.addProperty("address", u.address);
                o.addProperty("buyerMobile", u.buyerMobile);
                o.addProperty("buyerName", u.buyerName);
                o.addProperty("freeCount", "" + FREE_COUNT);
                o.addProperty("shipfeeCoin", "" + SHIP_FEE);
                return o;
            }
            case "shipOrder/requestShipment":
            case "diamond/requestExchange":
                return settle(u, b, name.startsWith("ship"));
            case "shipOrder/getOrders":
                return list("orders", u.ships);
            case "diamond/getOrders":
                return list("orders", u.exchanges);
            case "game/getGameList":
                return list("gameRecords", byMonth(u.games, "gameDate"));
            case "starOrder/starOrderList":
                return list("orderList", byMonth(u.stars, "createDate"));
            case "order/orderList":
                return list("orderList", byMonth(u.pays, "createDate"));
            case "order/createOrderString":
                return createOrder(u, b);
        }
        return refuse("404", "未知接口 " + name);
    }

    // ------------------------------------------------------------------ accounts

    User find(String key) {
        for (User u : users.values()) if (key.equals(u.key)) return u;
        return null;
    }

    User byToken(JsonObject b) {
        String t = str(b, "token");
        if (t.isEmpty()) return null;
        for (User u : users.values()) if (t.equals(u.token)) return u;
        return null;
    }

    User byCode(String code) {
        for (User u : users.values()) if (!code.isEmpty() && code.equals(u.ownCode)) return u;
        return null;
    }

    User create(String key, String nick, String header) {
        User u = new User();
        u.id = "" + nextId++;
        u.key = key;
        u.nick = nick;
        u.headerUrl = header == null || header.isEmpty() ? "/img/avatar-" + u.id + ".png" : header;
        users.put(u.id, u);
        star(u, START_COINS, 1, "新用户赠送");
        return u;
    }

    JsonObject login(User u) {
        u.token = token();
        u.imSig = token();
        JsonObject o = userJson(u);
        o.addProperty("imSig", u.imSig);
        return o;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    JsonObject userJson(User u) {
        JsonObject o = ok();
        o.addProperty("token", u.token);
        o.addProperty("userId", u.id);
        o.addProperty("customerNo", "C" + u.id);
        o.addProperty("exp", "" + u.exp);
        o.addProperty("anonymous", u.anonymous);
        o.addProperty("nickName", u.nick);
        o.addProperty("headerUrl", url(u.headerUrl));
        o.addProperty("balance", "" + u.balance);
        o.addProperty("diamondNum", "" + u.diamond);
        o.addProperty("telephone", u.phone);
        o.addProperty("flagInvited", u.usedCode.isEmpty() ? 0 : 1);
        o.addProperty("codeInvite", u.usedCode);
        o.addProperty("invited", u.invited);
        o.addProperty("inviteLimit", INVITE_LIMIT);
        return o;
    }

    void star(User u, int num, int type, String desc) {
        JsonObject s = new JsonObject();
        s.addProperty("createDate", now());
        s.addProperty("type", type);
        s.addProperty("typeDesc", desc);
        s.addProperty("starNum", num);
        u.stars.add(0, s);
    }

    JsonObject createOrder(User u, JsonObject b) {
        JsonObject pack = null;
        for (JsonElement e : recharges) if (str(e.getAsJsonObject(), "id").equals(str(b, "rechargeId"))) pack = e.getAsJsonObject();
        if (pack == null) return refuse("6", "充值项不存在");
        String channel = str(b, "channelCode");
        if (channel.isEmpty()) return refuse("1", "缺少支付渠道");
        String id = "P" + nextOrder++;
        JsonObject pay = new JsonObject();
        pay.addProperty("id", id);
        pay.addProperty("createDate", now());
        pay.addProperty("price", pack.get("price").getAsFloat());
        pay.addProperty("balance", pack.get("coin").getAsInt());
        pay.addProperty("channelCode", channel);
        pay.addProperty("status", "unpaid");
        u.pays.add(0, pay);
        String orderString;
        if (channel.startsWith("wechat")) {
            JsonObject w = new JsonObject();
            w.addProperty("partnerid", "stub-partner");
            w.addProperty("prepayid", id);
            w.addProperty("noncestr", token());
            w.addProperty("timestamp", "" + System.currentTimeMillis() / 1000);
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("sign", token());
            orderString = w.toString();
        } else {
            orderString = "app_id=stub&out_trade_no=" + id + "&total_amount=" + pack.get("price").getAsString()
                    + "&subject=" + pack.get("coin").getAsInt() + "coins";
        }
        JsonObject o = ok();
        o.addProperty("orderString", orderString);
        return o;
    }

    /** Shipment (ship) or exchange for diamonds of toys from the collection. */
    JsonObject settle(User u, JsonObject b, boolean ship) {
        JsonArray wanted = b.has("collections") && b.get("collections").isJsonArray() ? b.getAsJsonArray("collections") : new JsonArray();
        if (wanted.size() == 0) return refuse("4", "没有选中任何娃娃");
        int total = 0;
        for (JsonElement e : wanted) {
            JsonObject t = u.collection.get(str(e.getAsJsonObject(), "toyId"));
            int n = e.getAsJsonObject().get("count").getAsInt();
            if (t == null || n <= 0 || n > t.get("count").getAsInt()) return refuse("4", "收藏中没有足够的娃娃");
            total += n;
        }
        if (ship && str(b, "address").trim().isEmpty()) return refuse("1", "请填写收货地址");
        int fee = ship && total < FREE_COUNT ? SHIP_FEE : 0;
        if (u.balance < fee) return refuse("2", "星币不足，无法支付运费");
        JsonObject order = new JsonObject();
        JsonArray detail = new JsonArray();
        int diamonds = 0;
        for (JsonElement e : wanted) {
            JsonObject t = u.collection.get(str(e.getAsJsonObject(), "toyId"));
            int n = e.getAsJsonObject().get("count").getAsInt();
            JsonObject d = t.deepCopy();
            d.addProperty("count", n);
            if (!ship) {
                d.addProperty("singleDmdCount", t.get("singleDiamond").getAsInt());
                d.addProperty("dmdAmount", n * t.get("singleDiamond").getAsInt());
            }
            diamonds += n * t.get("singleDiamond").getAsInt();
            detail.add(d);
            t.addProperty("count", t.get("count").getAsInt() - n);
            if (t.get("count").getAsInt() == 0) u.collection.remove(str(t, "toyId"));
        }
        order.addProperty("id", (ship ? "S" : "D") + nextOrder++);
        order.addProperty("customerId", u.id);
        order.addProperty("createTime", now());
        order.add("detailList", detail);
        if (ship) {
            if (fee > 0) {
                u.balance -= fee;
                star(u, -fee, 2, "运费");
            }
            u.address = str(b, "address");
            u.buyerName = str(b, "buyerName");
            u.buyerMobile = str(b, "mobile");
            order.addProperty("picUrl", str(detail.get(0).getAsJsonObject(), "picUrl"));
            order.addProperty("address", u.address);
            order.addProperty("buyerName", u.buyerName);
            order.addProperty("mobile", u.buyerMobile);
            order.addProperty("remark", str(b, "remark"));
            order.addProperty("shipFee", fee);
            order.addProperty("freeCount", FREE_COUNT);
            order.addProperty("status", 0);
            order.addProperty("deliverCode", "");
            order.addProperty("deliverCompany", "");
            order.addProperty("deliverWay", "");
            order.addProperty("updateTime", now());
            u.ships.add(0, order);
        } else {
            u.diamond += diamonds;
            order.addProperty("dmAmount", diamonds);
            u.exchanges.add(0, order);
        }
        JsonObject o = ok();
        o.add("order", order);
        return o;
    }

    // ------------------------------------------------------------------ rooms and the game

    JsonObject roomJson(Room r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("name", str(r.data, "name"));
        o.addProperty("picUrl", url(r.toy.getAsJsonArray("pics").get(0).getAsString()));
        o.addProperty("tag", str(r.data, "tag"));
        o.addProperty("status", r.player != null || r.holder != null ? "2" : "1");
        o.addProperty("price", r.price);
        o.addProperty("person", r.queue.size());
        o.addProperty("toyId", str(r.toy, "toyId"));
        o.addProperty("toyName", str(r.toy, "toyName"));
        o.addProperty("videoUrl", url("/video/" + r.id + ".png"));
        o.addProperty("groupId", r.groupId);
        o.addProperty("deviceId", r.deviceId);
        o.addProperty("gameType", r.gameType);
        return o;
    }

    JsonObject roomDetail(Room r, User u) {
        if (r == null) return refuse("6", "房间不存在");
        JsonObject o = ok();
        String queued = "";
        for (Room q : rooms.values()) if (u != null && q.queue.contains(u.id)) queued = q.id;
        o.addProperty("queueNum", r.queue.size());
        o.addProperty("num", im.members(r.groupId).size());
        o.addProperty("queueRoomId", queued);
        o.addProperty("roomName", str(r.data, "name"));
        o.add("room", roomJson(r));
        o.addProperty("playerInGame", r.player == null ? "" : r.player);
        if (r.player != null) o.add("install", watcher(r.player));
        o.add("willPlaying", watchers(r));
        JsonArray pics = new JsonArray();
        for (JsonElement e : r.toy.getAsJsonArray("pics")) pics.add(url(e.getAsString()));
        o.add("picList", pics);
        JsonArray rec = new JsonArray();
        for (JsonObject e : r.recent) rec.add(e);
        o.add("recentRecords", rec);
        return o;
    }

    JsonObject watcher(String userId) {
        User u = users.get(userId);
        JsonObject w = new JsonObject();
        w.addProperty("userid", userId);
        w.addProperty("name", u == null ? userId : u.nick);
        w.addProperty("avator", u == null ? "" : url(u.headerUrl));
        return w;
    }

    JsonArray watchers(Room r) {
        JsonArray a = new JsonArray();
        for (String id : im.members(r.groupId)) a.add(watcher(id));
        return a;
    }

    /** Called by the relay when a group's membership changes. */
    void groupChanged(String group) {
        for (Room r : rooms.values()) {
            if (r.groupId.equals(group)) {
                JsonObject m = msg("groupNumChange", r);
                m.addProperty("num", "" + im.members(group).size());
                m.add("waits", watchers(r));
                im.post(group, m);
            }
        }
    }

    JsonObject msg(String type, Room r) {
        JsonObject m = new JsonObject();
        m.addProperty("msgType", type);
        m.addProperty("roomId", r.id);
        return m;
    }

    void postQueue(Room r) {
        JsonObject m = msg("memberList", r);
        JsonArray a = new JsonArray();
        for (String id : r.queue) a.add(id);
        m.add("memberList", a);
        im.post(r.groupId, m);
    }

    boolean free(Room r) {
        return r.player == null && r.holder == null;
    }

    JsonObject subscribe(User u, Room r) {
        if (u.balance < r.price) {
            JsonObject o = refuse("2", "星币不足");
            o.addProperty("type", "refused");
            return o;
        }
        JsonObject o = ok();
        if (u.id.equals(r.player) || u.id.equals(r.holder) || (free(r) && r.queue.isEmpty())) {
            grant(r, u.id);
            o.addProperty("type", "start");
            o.addProperty("waitNum", 0);
        } else {
            if (!r.queue.contains(u.id)) r.queue.add(u.id);
            postQueue(r);
            o.addProperty("type", "wait");
            o.addProperty("waitNum", r.queue.indexOf(u.id) + 1);
        }
        return o;
    }

    void leaveQueue(User u, Room r) {
        if (r.queue.remove(u.id)) postQueue(r);
        if (u.id.equals(r.holder)) {
            r.holder = null;
            advance(r);
        }
    }

    /** Keeps the free machine for the user for READY_SECONDS, until it starts a game. */
    void grant(Room r, String userId) {
        if (r.player != null) return;
        r.holder = userId;
        final long gen = ++r.gen;
        later(READY_SECONDS, () -> {
            if (r.gen == gen && userId.equals(r.holder)) {
                r.holder = null;
                advance(r);
            }
        });
    }

    /** Hands the free machine to the next reserved player: "ready" to the reserve group. */
    void advance(Room r) {
        if (!free(r) || r.queue.isEmpty()) return;
        String next = r.queue.remove(0);
        grant(r, next);
        JsonObject m = msg("ready", r);
        m.addProperty("userid", next);
        im.post(RESERVE_GROUP, m);
        postQueue(r);
    }

    JsonObject startGame(User u, Room r) {
        boolean mine = u.id.equals(r.player) || u.id.equals(r.holder)
                || (free(r) && (r.queue.isEmpty() || r.queue.get(0).equals(u.id)));
        if (!mine) return refuse("5", "机器正在使用中，请预约");
        boolean playing = u.id.equals(r.player) && (r.inRound || r.awaitingCoin || r.attemptsLeft > 0);
        if (!playing) {
            if (u.balance < r.price) return refuse("2", "星币不足");
            u.balance -= r.price;
            star(u, -r.price, 2, "游戏消费 " + str(r.data, "name"));
            r.attemptsLeft = r.gameType == 1 ? ATTEMPTS : 1;
            r.sessionOk = 0;
            r.sessionTries = 0;
            r.holder = null;
            if (r.queue.remove(u.id)) postQueue(r);
            if (!u.id.equals(r.player)) {
                r.player = u.id;
                JsonObject m = msg("install", r);
                m.addProperty("userid", u.id);
                m.addProperty("name", u.nick);
                m.addProperty("avator", url(u.headerUrl));
                im.post(r.groupId, m);
            }
        }
        if (!r.inRound) r.awaitingCoin = true;
        final long gen = ++r.gen;
        later(LEASE_SECONDS, () -> {
            if (r.gen == gen && u.id.equals(r.player) && !r.inRound) release(r);
        });
        JsonObject o = ok();
        o.addProperty("agoraKey", "stub-agora-" + r.id);
        o.addProperty("timeLeft", LEASE_SECONDS);
        o.addProperty("isPlaying", playing);
        o.addProperty("balance", "" + u.balance);
        return o;
    }

    /** The player leaves the machine: "uninstall", then the next reserved player's turn. */
    void release(Room r) {
        String was = r.player;
        r.player = null;
        r.inRound = r.awaitingCoin = false;
        r.attemptsLeft = 0;
        r.gen++;
        if (was != null) {
            JsonObject m = msg("uninstall", r);
            m.addProperty("userid", was);
            im.post(r.groupId, m);
        }
        advance(r);
    }

    /** A game WebSocket command from the room's player; returns the status to answer. */
    int command(Room r, String userId, int cmd) {
        if (!userId.equals(r.player)) return 1;
        if (cmd == 1) {
            if (!r.awaitingCoin) return 1;
            r.awaitingCoin = false;
            r.inRound = true;
            r.x = r.y = 0;
            r.roundStart = System.currentTimeMillis();
            final long gen = ++r.gen;
            later(ROUND_SECONDS, () -> {
                if (r.gen == gen && r.inRound) endRound(r);
            });
            return 0;
        }
        if (!r.inRound) return 1;
        if (cmd == 11) {
            endRound(r);
            return 0;
        }
        int[][] moves = {{0, 1}, {0, -1}, {-1, 0}, {1, 0}, {1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {0, 0}};
        if (cmd >= 2 && cmd <= 10) {
            r.x = Math.max(0, Math.min(GRID, r.x + moves[cmd - 2][0]));
            r.y = Math.max(0, Math.min(GRID, r.y + moves[cmd - 2][1]));
            return 0;
        }
        return 1;
    }

    /** The grab: the claw catches the toy when the moves brought it onto the toy's spot. */
    void endRound(Room r) {
        User u = users.get(r.player);
        JsonArray at = r.data.getAsJsonArray("toyAt");
        boolean success = r.x == at.get(0).getAsInt() && r.y == at.get(1).getAsInt();
        int time = (int) ((System.currentTimeMillis() - r.roundStart) / 1000);
        int score = success ? 10 : 1;
        r.inRound = false;
        r.gen++;
        r.attemptsLeft--;
        r.sessionTries++;
        if (success) r.sessionOk++;
        u.exp += score;
        String date = now();
        if (success) {
            JsonObject t = u.collection.get(str(r.toy, "toyId"));
            if (t == null) {
                t = new JsonObject();
                t.addProperty("toyId", str(r.toy, "toyId"));
                t.addProperty("toyName", str(r.toy, "toyName"));
                t.addProperty("picUrl", url(r.toy.getAsJsonArray("pics").get(0).getAsString()));
                t.addProperty("count", 0);
                t.addProperty("customerId", u.id);
                t.addProperty("singleDiamond", r.toy.get("singleDiamond").getAsInt());
                u.collection.put(str(r.toy, "toyId"), t);
            }
            t.addProperty("count", t.get("count").getAsInt() + 1);
            t.addProperty("updateTime", date);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", "G" + nextOrder++);
        g.addProperty("roomId", r.id);
        g.addProperty("toyName", str(r.toy, "toyName"));
        g.addProperty("picUrl", url(r.toy.getAsJsonArray("pics").get(0).getAsString()));
        g.addProperty("price", r.price);
        g.addProperty("gameDate", date);
        g.addProperty("score", score);
        g.addProperty("result", success ? 1 : 0);
        g.addProperty("diamondNum", r.toy.get("singleDiamond").getAsInt());
        g.addProperty("videoUrl", url("/video/" + r.id + ".png"));
        u.games.add(0, g);
        JsonObject rec = new JsonObject();
        rec.addProperty("avator", url(u.headerUrl));
        rec.addProperty("nickName", u.nick);
        rec.addProperty("gameDate", date);
        rec.addProperty("result", success ? 1 : 0);
        r.recent.addFirst(rec);
        if (r.recent.size() > 10) r.recent.removeLast();
        boolean keep = r.gameType == 1 && r.attemptsLeft > 0;
        JsonObject m = msg("result", r);
        m.addProperty("userid", u.id);
        m.addProperty("name", u.nick);
        m.addProperty("avator", url(u.headerUrl));
        m.addProperty("success", success);
        m.addProperty("score", score);
        m.addProperty("time", time);
        m.addProperty("keepPlaying", keep);
        m.addProperty("successCount", r.sessionOk);
        m.addProperty("attemptCount", r.sessionTries);
        im.post(r.groupId, m);
        WebSocket ws = gameSockets.get(u.id);
        if (ws != null) {
            JsonObject rep = new JsonObject();
            rep.addProperty("msgType", "gameReport");
            rep.addProperty("devid", r.deviceId);
            rep.addProperty("success", success);
            rep.addProperty("score", score);
            rep.addProperty("time", time);
            ws.send(rep.toString());
        }
    }

    void later(int seconds, Runnable task) {
        timer.schedule(() -> {
            synchronized (StubServer.this) {
                task.run();
            }
        }, seconds, TimeUnit.SECONDS);
    }

    /** The claw machine's WebSocket (/longmessage, /remote, /): login, then cmd messages; anything else is echoed. */
    class GameSocket extends WebSocketListener {
        String user;

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (StubServer.this) {
                JsonObject m;
                try {
                    m = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    m = null;
                }
                String type = m == null ? "" : str(m, "msgType");
                JsonObject reply = new JsonObject();
                reply.addProperty("msgType", type);
                if ("login".equals(type)) {
                    boolean known = users.containsKey(str(m, "id"));
                    if (known) {
                        user = str(m, "id");
                        gameSockets.put(user, ws);
                    }
                    reply.addProperty("status", known ? 0 : 1);
                } else if ("cmd".equals(type)) {
                    Room room = null;
                    for (Room r : rooms.values()) if (r.deviceId.equals(str(m, "devid"))) room = r;
                    int cmd = m.has("cmd") ? m.get("cmd").getAsInt() : 0;
                    reply.addProperty("cmd", cmd);
                    reply.addProperty("status", room == null || user == null ? 1 : command(room, user, cmd));
                } else if ("apply_ccb_qr_code".equals(str(m, "action"))) {
                    // The vending test's payment-code request (WsTestActivity): the code to show, never paid.
                    reply.addProperty("action", "apply_ccb_qr_code");
                    reply.addProperty("qrcode", url("/pay/ccb?ordercode=" + str(m.getAsJsonObject("data"), "ordercode")));
                } else {
                    ws.send(text);
                    return;
                }
                ws.send(reply.toString());
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            drop(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            drop(ws);
        }

        void drop(WebSocket ws) {
            synchronized (StubServer.this) {
                if (user != null && gameSockets.get(user) == ws) gameSockets.remove(user);
            }
        }
    }

    // ------------------------------------------------------------------ files, images, pages

    JsonObject upload(RecordedRequest req) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.getHeader("Content-Type")));
        if (!bm.find()) return refuse("1", "需要 multipart 上传");
        String boundary = bm.group(1);
        ByteString all = req.getBody().readByteString();
        ByteString delim = ByteString.encodeUtf8("--" + boundary);
        int at = all.indexOf(delim);
        while (at >= 0) {
            int next = all.indexOf(delim, at + delim.size());
            if (next < 0) break;
            ByteString part = all.substring(at + delim.size() + 2, next - 2);
            int split = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            String head = part.substring(0, Math.max(split, 0)).utf8();
            if (split > 0 && head.contains("name=\"file\"")) {
                String name = head.contains("filename=\"") ? head.split("filename=\"")[1].split("\"")[0] : "upload";
                String path = "/files/" + nextOrder++ + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(path, part.substring(split + 4).toByteArray());
                JsonObject o = ok();
                o.addProperty("fileUrl", url(path));
                return o;
            }
            at = next;
        }
        return refuse("1", "没有 file 字段");
    }

    /** A tiny solid-colour PNG whose colour follows the path. */
    static byte[] png(String path) {
        int h = path.hashCode(), size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(0x40 | (h >> 16 & 0xff));
                raw.write(0x40 | (h >> 8 & 0xff));
                raw.write(0x40 | (h & 0xff));
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(size);
            d.writeInt(size);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    MockResponse page(String p, HttpUrl url) {
        String title;
        StringBuilder body = new StringBuilder();
        if (p.equals("/find/index")) {
            User u = users.get(String.valueOf(url.queryParameter("id")));
            title = "发现 (Discover)";
            body.append("<p>").append(u == null ? "未知用户" : esc(u.nick) + " 的发现页").append("</p><ul>");
            for (Room r : rooms.values()) body.append("<li>").append(esc(str(r.data, "name"))).append("</li>");
            body.append("</ul>");
        } else if (p.equals("/web/agreement")) {
            title = "用户协议 (User agreement)";
        } else if (p.equals("/web/faq")) {
            title = "常见问题 (FAQ)";
        } else if (p.equals("/web/appeal")) {
            title = "申诉 (Appeal)";
            User u = users.get(String.valueOf(url.queryParameter("id")));
            if (u != null) {
                for (JsonObject g : u.games) {
                    if (str(g, "id").equals(url.queryParameter("game_record_id"))) {
                        body.append("<p>").append(esc(str(g, "gameDate") + " " + str(g, "toyName") + " "
                                + (g.get("result").getAsInt() == 1 ? "抓取成功" : "抓取失败"))).append("</p>");
                    }
                }
            }
        } else {
            return new MockResponse().setResponseCode(404).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><body><h1>404</h1><p>" + esc(p) + "</p></body></html>");
        }
        StringBuilder got = new StringBuilder("<p>Stand-in page served by stubserver.StubServer. Parameters:</p><ul>");
        for (String n : url.queryParameterNames()) {
            got.append("<li>").append(esc(n)).append(" = ").append(esc(String.valueOf(url.queryParameter(n)))).append("</li>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + got + "</ul>" + body + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    // ------------------------------------------------------------------ helpers

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        return o;
    }

    static JsonObject refuse(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject list(String key, List<JsonObject> items) {
        JsonObject o = ok();
        JsonArray a = new JsonArray();
        for (JsonObject i : items) a.add(i);
        o.add(key, a);
        return o;
    }

    /** Groups newest-first items into [{month, list}] by the month of their date field. */
    static List<JsonObject> byMonth(List<JsonObject> items, String dateKey) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (JsonObject i : items) {
            String month = str(i, dateKey).substring(0, 7);
            if (!months.containsKey(month)) months.put(month, new JsonArray());
            months.get(month).add(i);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("month", e.getKey());
            m.add("list", e.getValue());
            out.add(m);
        }
        return out;
    }

    static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
