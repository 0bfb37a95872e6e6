package com.zenvirex.remotefetcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/**
 * The host's part that Robolectric leaves out, for the launcher and the tests: the server stand-in
 * (one per JVM, since the app reads its address once), the launcher activity from the manifest, an
 * activity stack that starts what the app starts and destroys what it finishes, services created
 * when the app binds them, and a main looper that is idled while the app's background work answers.
 */
public class AppHost {

    /** The client of the tests' own calls to the server stand-in. */
    static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * What reached the main thread's uncaught-exception handler since the latest host began: on a
     * device each one ends the app; here it is recorded and printed.
     */
    static final List<Throwable> CRASHES = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static StubServer server;
    private static AppHost current;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<ComponentName> created = new HashSet<>();

    /** The server stand-in, started once; the setting points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(com.zenvirex.remotefetcher.network.ServerHost.PROPERTY, "127.0.0.1:" + server.port());
        }
        return server;
    }

    /** A host for a fresh app: the app's singletons from an earlier test are dropped. */
    public AppHost() {
        // The server answers at once again, whatever an earlier test made of it.
        server().answering = true;
        server.latencyMillis = 0;
        if (current != null) {
            // The earlier app's process ends: nothing of it may still answer in this one.
            try {
                current.quit();
            } catch (RuntimeException ended) {
                // already torn down with its test
            }
        }
        current = this;
        CRASHES.clear();
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> {
            CRASHES.add(e);
            e.printStackTrace();
        });
        for (String name : new String[] {"shared.SmartShared", "model.PersistentData", "retrofit.SmartRequest",
                "AtyManager", "util.SmartToast", "websocket.WsMessage$Wrapper", "model.ImMessage$Wrapper",
                "com.tencent.imsdk.TIMManager"}) {
            try {
                for (Field field : Class.forName(name.startsWith("com.") ? name
                        : "com.zenvirex.remotefetcher." + name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // No machine stays taken by an earlier test, however that test ended.
        server.freeRooms();
        declareServices();
    }

    /** Starts the launcher activity the manifest names, as the home screen would, and lets the app run. */
    public Activity launch(long millis) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(main);
        return run(millis);
    }

    /** Logs in by SMS through the login screen of a launched app, as a user does; returns MainActivity. */
    public Activity signIn(String phone) {
        Activity login = until(com.zenvirex.remotefetcher.activity.LoginActivity.class, 10000);
        ((android.widget.EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_login_code).performClick();
        until(() -> server().smsCodeFor(phone) != null, 10000);
        ((android.widget.EditText) login.findViewById(R.id.et_login_code)).setText(server().smsCodeFor(phone));
        login.findViewById(R.id.tv_login_submit).performClick();
        return until(com.zenvirex.remotefetcher.activity.MainActivity.class, 10000);
    }

    /**
     * The signed-in user plays one round of the room through the server's API and game WebSocket, as
     * the room screen does (startGame, coin, moves, grab, downGame); a won round grabs at the toy's
     * spot that the data file gives.
     */
    public static void playRound(String roomId, boolean won) throws Exception {
        JsonObject room = null;
        for (JsonElement e : new JsonParser().parse(new InputStreamReader(AppHost.class.getResourceAsStream(
                "/stubserver/data.json"), "UTF-8")).getAsJsonObject().getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(roomId)) {
                room = e.getAsJsonObject();
            }
        }
        api("game/startGame", roomId);
        BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        WebSocket socket = HTTP.newWebSocket(new Request.Builder().url("http://127.0.0.1:" + server().port() + "/longmessage").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                replies.add(text);
            }
        });
        socket.send("{\"msgType\":\"login\",\"id\":\"" + SmartShared.getInstance().getShared(HttpMessage.KEY_USERID) + "\"}");
        // Coin (1), right (5) x times, up (2) y times, grab (11).
        List<Integer> cmds = new ArrayList<>(Collections.singletonList(1));
        for (int axis = 0, cmd = 5; won && axis < 2; axis++, cmd = 2) {
            cmds.addAll(Collections.nCopies(room.getAsJsonArray("toyAt").get(axis).getAsInt(), cmd));
        }
        cmds.add(11);
        for (int cmd : cmds) {
            socket.send("{\"msgType\":\"cmd\",\"devid\":\"" + room.get("deviceId").getAsString() + "\",\"cmd\":" + cmd + "}");
        }
        String reply;
        do {
            reply = replies.poll(5, TimeUnit.SECONDS);
        } while (reply != null && !reply.contains("gameReport"));
        if (reply == null || !reply.contains("\"success\":" + won)) {
            throw new AssertionError("round in " + roomId + " ended " + reply);
        }
        socket.close(1000, null);
        api("game/downGame", roomId);
    }

    /** A call of the server's HTTP API with that token and those keys and values; returns its answer. */
    static JsonObject post(String api, String token, String... keyValues) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server().port() + "/api/" + api)
                .post(RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), body.toString())).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call of the server's HTTP API about a room, as the signed-in user. */
    static JsonObject api(String path, String roomId) {
        return post(path, SmartShared.getInstance().getShared(HttpMessage.KEY_TOKEN), "roomId", roomId);
    }

    /** Lets the app run for a while: starts, stops and binds what it asks for. Returns the top activity. */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        step();
        return top();
    }

    /** Runs until the condition holds (or fails after the time given). */
    public Activity until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return top();
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms on " + top());
            }
            sleep(20);
        }
    }

    /** Runs until an activity of that class is on top. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T until(Class<T> type, long millis) {
        return (T) until(() -> type.isInstance(top()), millis);
    }

    /** Ends the app as its process would end: every activity and service is destroyed. */
    public void quit() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.remove(i).pause().stop().destroy();
        }
        for (ComponentName component : created) {
            services.get(component).destroy();
        }
        created.clear();
        // the process's IM connection ends with it
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The service the app bound, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        ComponentName component = new ComponentName(app, type);
        return created.contains(component) ? (T) services.get(component).get() : null;
    }

    private void step() {
        ShadowApplication shadowApp = shadowOf(app);
        bindServices(shadowApp);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            startActivity(next);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                    bindServices(shadowApp);
                }
                controller.pause().stop().destroy();
            }
        }
        bindServices(shadowApp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startActivity(Intent intent) {
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && type.isInstance(top())) {
            ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
            controller.pause().newIntent(intent).resume();
            return;
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.get().isFinishing()) {
            previous.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        controller.create();
        bindServices(shadowOf(app));
        controller.start().postCreate(null).resume().visible();
        if (previous != null && !previous.get().isFinishing()) {
            previous.stop();
        }
    }

    /**
     * Hands each service's binder to whoever binds it (Robolectric takes it at bind time, so every
     * service of the manifest is constructed up front); a service is created when first bound.
     */
    private void declareServices() {
        try {
            for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Intent intent = new Intent().setClassName(app, info.name);
                ServiceController<? extends Service> controller =
                        Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent);
                services.put(intent.getComponent(), controller);
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                        controller.get().onBind(intent));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void bindServices(ShadowApplication shadowApp) {
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = services.get(intent.getComponent());
            if (controller != null && created.add(intent.getComponent())) {
                controller.create();
            }
        }
    }

    /** The texts of the visible text views of the top activity, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(top().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
