/*
 * Drives the room screen end to end under Robolectric while a second player acts on the same
 * server. Each test signs a user in through AppHost, opens a room from the home list with enter,
 * and checks what the screen shows as a Player calls the HTTP API and talks over its own IM and
 * game WebSockets. Frames reach a Player on OkHttp's threads and are stored in a copy-on-write
 * list, which the test thread polls with saw. AppHost.server() latencyMillis and answering are
 * changed partway through some tests so the app's calls are answered before or after its own
 * timers. endApp puts those fields back after every test.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.service.ImService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.widget.CountDownDialog;
import com.zenvirex.remotefetcher.widget.PlayDialog;
import com.zenvirex.remotefetcher.widget.ResultDialog;
import com.zenvirex.remotefetcher.widget.TopUpDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room: watching, chat, a round with its result, top-up, reserving, others' rounds, faults, music. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();
    /**
     * Every Player constructor adds itself here, so endApp can close each IM socket once the test
     * is over.
     */
    private final List<Player> players = new java.util.ArrayList<>();

    @After
    public void endApp() {
        // These fields are reached statically and some tests change them partway through, so they
        // are put back to no delay and answering before the next test runs.
        AppHost.server().latencyMillis = 0;
        AppHost.server().answering = true;
        ImService im = host.service(ImService.class);
        // The IM service may not be running, for example when a test never reached a room, so the
        // request is only sent when one exists.
        if (im != null) {
            im.sendImRequest(new ImEvent.Request(106, ""));
        }
        host.quit();
        // Code 1000 is the WebSocket normal-closure code. The sockets are closed after the app
        // quits.
        for (Player player : players) {
            player.socket.close(1000, null);
        }
    }

    @Test
    public void watchingShowsTheRoomAndChatReachesTheOtherMember() {
        // The other player first plays a whole round in r1, so the room's records have an entry
        // ("用户0011", the last four digits of this phone). It then joins r1's IM group to hear the
        // watcher count and the chat.
        Player other = new Player("13800170011");
        other.play("r1", "dev-001");
        other.im("@TGS#room-r1");
        // Index 0 is the first room of the home list, r1 ("小熊抓抓乐", price 10, balance 100).
        RoomActivity room = enter("13800070002", 0);

        List<String> texts = host.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("小熊抓抓乐", "视频",
                "本次:10", "余额:100", "开始抓娃娃\n前边还有0人")));
        // The watcher line has the form "N人\n围观", so the count is the digits before '人'. For
        // example, "3人\n围观" gives 3.
        String watching = texts.stream().filter(text -> text.endsWith("人\n围观")).findFirst().get();
        int before = Integer.parseInt(watching.substring(0, watching.indexOf('人')));
        assertTrue(watching, before >= 1);
        // The other member must receive a frame carrying the count one above the shown one. With 3
        // shown, it waits for "num":"4".
        host.until(() -> other.saw("\"num\":\"" + (before + 1) + "\""), 5000);
        RecyclerView toys = room.findViewById(R.id.rv_room_toy);
        RecyclerView records = room.findViewById(R.id.rv_room_record);
        assertEquals(2, toys.getAdapter().getItemCount());
        // The detail tab hides the toy list and shows the records, where the other player's
        // earlier round appears.
        room.findViewById(R.id.rb_room_detail).performClick();
        host.run(200);
        assertEquals(View.GONE, toys.getVisibility());
        assertEquals(View.VISIBLE, records.getVisibility());
        assertTrue(host.visibleTexts().contains("用户0011"));

        // The input box is opened by the toggle before text is put into it and sent.
        room.findViewById(R.id.iv_watch_input_toggle).performClick();
        ((EditText) room.findViewById(R.id.et_watch_message)).setText("你好");
        room.findViewById(R.id.iv_watch_send).performClick();
        host.until(() -> other.saw("你好"), 5000);
        // This is the reverse direction: a chat JSON from the other member must show up in this
        // room.
        other.say("@TGS#room-r1", "欢迎");
        host.until(() -> host.visibleTexts().toString().contains("欢迎"), 5000);
        assertTrue(host.visibleTexts().toString().contains("你好"));
    }

    @Test
    public void aWonRoundThenAgainThenLeaveShowsShelfRecordsAndSpentCoins() throws Exception {
        RoomActivity room = enter("13800070001", 0);
        room.findViewById(R.id.tv_watch_start).performClick();
        // The countdown dialog first has to appear and then go away before Go can be clicked.
        host.until(() -> dialog(room, CountDownDialog.class) != null, 5000);
        host.until(() -> dialog(room, CountDownDialog.class) == null, 8000);
        assertTrue(room.findViewById(R.id.tv_play_go).isClickable());
        View rocker = room.findViewById(R.id.rocker_play_ctrl);
        // Each push is one full gesture: right, right, then up, because dy of -1 moves toward the
        // top edge in screen coordinates.
        push(rocker, 1, 0);
        push(rocker, 1, 0);
        push(rocker, 0, -1);
        room.findViewById(R.id.tv_play_go).performClick();
        // Go stops being clickable as soon as it is clicked, before the round's answer arrives.
        assertFalse(room.findViewById(R.id.tv_play_go).isClickable());
        // A won round shows the result dialog, puts a success line with the user's name on the
        // screen, and plays the ready, go and success sounds.
        host.until(() -> dialog(room, ResultDialog.class) != null, 8000);
        assertTrue(texts(dialog(room, ResultDialog.class).getView()).contains("抓取成功!"));
        assertTrue(host.visibleTexts().contains("恭喜用户0001成功抓取!"));
        assertTrue(played(R.raw.ready) && played(R.raw.go) && played(R.raw.success));

        // Again: the start is answered after the first round's total countdown has ticked on.
        AppHost.server().latencyMillis = 1500;
        // The positive button of the result dialog starts another round in the same room.
        dialog(room, ResultDialog.class).getView().findViewById(R.id.btn_dialog_positive).performClick();
        host.until(() -> dialog(room, CountDownDialog.class) != null, 5000);
        AppHost.server().latencyMillis = 0;
        // The regex captures the possibly negative integer between "总时间:" and "s"; (?s) lets .*
        // run across line breaks. For example, "…总时间:299s…" gives "299".
        String total = texts(room.findViewById(R.id.fl_video_content)).replaceAll("(?s).*总时间:(-?\\d+)s.*", "$1");
        assertTrue(total, Integer.parseInt(total) >= 298);
        host.until(() -> dialog(room, CountDownDialog.class) == null, 8000);
        // No rocker moves this time. Go is clicked straight away, and the test expects a failed
        // grab.
        room.findViewById(R.id.tv_play_go).performClick();
        host.until(() -> dialog(room, ResultDialog.class) != null, 8000);
        assertTrue(texts(dialog(room, ResultDialog.class).getView()).contains("抓取失败!"));
        assertTrue(played(R.raw.fail));
        // The leave call is answered after the room has switched back to watching.
        AppHost.server().latencyMillis = 300;
        // The negative button leaves the machine. The test waits until the watching layout's start
        // button exists again.
        dialog(room, ResultDialog.class).getView().findViewById(R.id.btn_dialog_negative).performClick();
        host.until(() -> room.findViewById(R.id.tv_watch_start) != null, 5000);
        // Two rounds at price 10 from a balance of 100 leave 100 - 2×10 = 80.
        host.until(() -> host.visibleTexts().contains("余额:80"), 5000);
        AppHost.server().latencyMillis = 0;

        // Back on the home screen, the shelf tab must list the toy won above, and the record list
        // under the me tab must hold both outcomes.
        room.onBackPressed();
        Activity main = host.until(MainActivity.class, 5000);
        main.findViewById(R.id.rl_tab_shelf).performClick();
        host.until(() -> host.visibleTexts().contains("棕色小熊"), 5000);
        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(300);
        main.findViewById(R.id.tv_me_record).performClick();
        host.until(() -> host.visibleTexts().containsAll(java.util.Arrays.asList("抓取成功", "抓取失败")), 5000);
    }

    @Test
    public void tooFewCoinsOpenTheTopUpDialogWhosePositiveButtonOpensTopUp() {
        RoomActivity room = enter("13800070003", 0);
        // Setting the balance to 5, below the room price of 10, makes start open the top-up dialog
        // instead of the countdown.
        PersistentData.getInstance().getUser().setBalance("5");
        room.findViewById(R.id.tv_watch_start).performClick();
        host.until(() -> dialog(room, TopUpDialog.class) != null, 3000);
        dialog(room, TopUpDialog.class).getView().findViewById(R.id.btn_dialog_positive).performClick();
        host.until(TopUpActivity.class, 3000);
    }

    @Test
    public void anotherPlayersRoundIsShownAndReadyStartsTheReserveCountdown() {
        Player other = new Player("13800170014");
        // Index 1 is the second room, r2, where the other player takes the machine next.
        RoomActivity room = enter("13800070004", 1);
        TextView start = room.findViewById(R.id.tv_watch_start);
        other.start("r2");
        host.until(() -> host.visibleTexts().contains("用户0014"), 5000);
        // While another player holds the machine, the start button offers a reservation with one
        // player ahead.
        assertEquals("预约抓娃娃\n前边还有1人", start.getText().toString());

        // Each tap waits for its progress dialog to close. The taps go reserve, cancel, then
        // reserve again, which leaves a pending reservation.
        tap(start);
        assertTrue(start.getText().toString().startsWith("取消预约"));
        tap(start);
        assertTrue(start.getText().toString().startsWith("开始抓娃娃"));
        tap(start);
        assertEquals("取消预约\n前边还有1人", start.getText().toString());
        String me = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        // The group id literal is used as is. The test waits until the server lists this user as a
        // member of it.
        host.until(() -> AppHost.server().inGroup("@TGS#3FARGM6EI", me), 5000);
        other.im("@TGS#room-r2");
        // A plain text and a JSON without msgType are sent to the room's group before the round
        // events. The checks that follow must still pass after them.
        other.text("@TGS#room-r2", "hello");
        other.text("@TGS#room-r2", "{\"name\":\"other\"}");

        // Commands 1 and 11 on dev-002 make up the other player's round. The room then shows the
        // line naming that player.
        other.game("dev-002", 1, 11);
        host.until(() -> host.visibleTexts().contains("用户0014已经用尽了洪荒之力!"), 5000);
        // Once the other player leaves the machine, the reserving user's button turns into "开始("
        // followed by a countdown, and the other player's name is gone.
        other.call("game/downGame", "roomId", "r2");
        host.until(() -> start.getText().toString().startsWith("开始("), 5000);
        assertFalse(host.visibleTexts().contains("用户0014"));
        // Clicking start here opens a new RoomActivity on top. That activity shows the countdown
        // and has the rocker.
        start.performClick();
        host.until(() -> host.top() != room && host.top() instanceof RoomActivity, 5000);
        RoomActivity playing = (RoomActivity) host.top();
        host.until(() -> dialog(playing, CountDownDialog.class) != null, 5000);
        assertNotNull(playing.findViewById(R.id.rocker_play_ctrl));
    }

    @Test
    public void aDroppedConnectionFailsCancelAndReserveWithoutEndingTheApp() {
        Player other = new Player("13800170016");
        other.start("r2");
        // The room is entered after the other player has taken r2, so the button already offers a
        // reservation.
        RoomActivity room = enter("13800070007", 1);
        TextView start = room.findViewById(R.id.tv_watch_start);
        tap(start);
        assertTrue(start.getText().toString().startsWith("取消预约"));

        // With the server no longer answering, the cancel tap still puts the button back to
        // "预约抓娃娃", and the next reserve tap ends in the "预约失败" toast.
        AppHost.server().answering = false;
        tap(start);
        assertTrue(start.getText().toString().startsWith("预约抓娃娃"));
        tap(start);
        host.until(() -> "预约失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        host.run(300);
        // The check is that the crash list AppHost keeps is still empty after both failed calls.
        assertEquals("[]", AppHost.CRASHES.toString());
    }

    @Test
    public void readyOnAnotherScreenShowsPlayDialogWhichOpensTheRoomToPlay() {
        Player other = new Player("13800170015");
        other.start("r2");
        RoomActivity room = enter("13800070005", 1);
        assertTrue(host.visibleTexts().contains("用户0015"));
        room.findViewById(R.id.tv_watch_start).performClick();
        // This waits for the reservation to be shown and for the server to list the user in the
        // group. Only then does the user go back to the home screen.
        host.until(() -> host.visibleTexts().contains("取消预约\n前边还有1人"), 5000);
        String me = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        host.until(() -> AppHost.server().inGroup("@TGS#3FARGM6EI", me), 5000);
        room.onBackPressed();
        Activity main = host.until(MainActivity.class, 5000);

        // The other player leaves the machine while the user is on another screen. MainActivity
        // then shows a PlayDialog naming room r2 ("兔子乐园").
        other.call("game/downGame", "roomId", "r2");
        host.until(() -> dialog(main, PlayDialog.class) != null, 5000);
        Fragment play = dialog(main, PlayDialog.class);
        assertTrue(texts(play.getView()).contains("兔子乐园"));
        play.getView().findViewById(R.id.btn_dialog_positive).performClick();
        RoomActivity reserved = host.until(RoomActivity.class, 5000);
        // The room opened from the dialog carries VIA_RESERVE in its "via" extra and goes straight
        // to the countdown.
        assertEquals(RoomActivity.VIA_RESERVE, reserved.getIntent().getIntExtra("via", 0));
        host.until(() -> dialog(reserved, CountDownDialog.class) != null, 5000);
    }

    @Test
    public void musicStaysOffAcrossRoomsAndACancelEndsTheRound() throws Exception {
        RoomActivity room = enter("13800070006", 1);
        // The toolbar menu turns music off. The test checks that the setting is still off in the
        // room entered next.
        room.findViewById(R.id.rl_toolbar_menu).performClick();
        room.onBackPressed();
        host.until(MainActivity.class, 5000);
        // A null phone skips sign-in and opens the first room from the MainActivity already on
        // top.
        RoomActivity again = enter(null, 0);
        // The stored "music" flag is read with true as the default, so false here means it was
        // written as off.
        assertFalse(SmartShared.getInstance().getBooleanShared("music", true));
        View icon = again.findViewById(R.id.iv_toolbar_menu_icon);
        assertEquals(R.mipmap.ic_navi_music_off, shadowOf(((android.widget.ImageView) icon).getDrawable()).getCreatedFromResId());

        again.findViewById(R.id.tv_watch_start).performClick();
        host.until(() -> dialog(again, CountDownDialog.class) != null, 5000);
        host.run(500);
        // With music off, the ready sound has not played 500 ms into the countdown.
        assertFalse(played(R.raw.ready));
        // A fault on r1's machine must send the playing room back to the watching layout.
        AppHost.server().fault("r1");
        host.until(() -> again.findViewById(R.id.tv_watch_start) != null, 5000);
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in (unless phone is null) and opens the room at that place of the home list. */
    private RoomActivity enter(String phone, int index) {
        // main is only taken from the top activity when phone is null, so a null phone needs
        // MainActivity already on top.
        Activity main = phone == null ? host.top() : null;
        if (phone != null) {
            host.launch(500);
            main = host.signIn(phone);
        }
        RecyclerView rooms = main.findViewById(R.id.rv_home_room);
        // Room index i is child i + 1 of the list, so this waits for more than i + 1 children,
        // which makes sure child i + 1 exists. For example, index 1 needs at least 3 children.
        host.until(() -> rooms.getChildCount() > index + 1, 5000);
        rooms.getChildAt(index + 1).performClick();
        RoomActivity room = host.until(RoomActivity.class, 5000);
        // The 500 ms run lets the room's start-up calls finish before the test goes on.
        host.run(500);
        return room;
    }

    /** A tap as a user makes it: the next one only once the progress dialog the call shows is gone. */
    private void tap(View view) {
        view.performClick();
        // The next tap waits until the latest dialog is no longer showing, so two calls are never
        // in flight at once.
        host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    private boolean played(int sound) throws ReflectiveOperationException {
        // The SoundPool is read from CommonService's private field. It is null until the service
        // has built it, and then nothing counts as played.
        SoundPool soundPool = TestScreensTest.soundPool(host.service(CommonService.class));
        return soundPool != null && shadowOf(soundPool).wasResourcePlayed(sound);
    }

    /** A dialog fragment of that type shown by the activity or one of its fragments. */
    private static Fragment dialog(Activity activity, Class<?> type) {
        // Fragments are collected from the activity's manager and one level of child managers. A
        // fragment only counts when it has a view, so a dialog already torn down is not returned.
        List<Fragment> all = new java.util.ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Fragment f : all) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static String texts(View view) {
        // Texts are joined depth first, each followed by "|". For example, a group holding "A" and
        // "B" gives "A|B|". A view that is neither a TextView nor a ViewGroup gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** One rocker gesture: press the centre, push to the edge in that direction, let go. */
    private void push(View rocker, float dx, float dy) {
        // The move goes from the centre to cx + dx·cx. With dx = 1, x becomes twice cx, which is
        // the right edge. With dy = -1, y becomes 0, the top edge. All three events share one time
        // stamp.
        float cx = rocker.getWidth() / 2f;
        float cy = rocker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx + dx * cx, cy + dy * cy, 0));
        rocker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx + dx * cx, cy + dy * cy, 0));
        host.run(300);
    }

    /** A second player: HTTP calls to the server stand-in, an IM member and a game socket of its own. */
    private class Player extends WebSocketListener {
        /**
         * onMessage writes here from OkHttp's thread while the test thread reads it in saw, which
         * is why the list is copy-on-write.
         */
        final List<String> frames = new CopyOnWriteArrayList<>();
        final String id;
        final String token;
        WebSocket socket;

        Player(String phone) {
            // Sign-in follows the app's own steps: request a code, then log in with the code the
            // server issued for this phone.
            AppHost.post("customer/getSmsCode", "", "telephone", phone);
            JsonObject user = AppHost.post("customer/customerLogin", "", "telephone", phone,
                    "smsCode", AppHost.server().smsCodeFor(phone));
            id = user.get("userId").getAsString();
            token = user.get("token").getAsString();
            // The player is added to players before the login frame is sent, so endApp closes the
            // socket even if a later step fails.
            socket = open("/im");
            players.add(this);
            socket.send("{\"op\":\"login\",\"seq\":1,\"user\":\"" + id + "\",\"sig\":\"" + user.get("imSig").getAsString() + "\"}");
        }

        WebSocket open(String path) {
            // Every socket shares this listener, so frames from the game socket also end up in
            // frames.
            return AppHost.HTTP.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + AppHost.server().port() + path).build(), this);
        }

        JsonObject call(String api, String... keyValues) {
            // Calls go out with this player's token, so the server treats them as this player's
            // actions.
            return AppHost.post(api, token, keyValues);
        }

        void im(String group) {
            socket.send("{\"op\":\"join\",\"seq\":2,\"group\":\"" + group + "\"}");
        }

        void say(String group, String message) {
            JsonObject text = new JsonObject();
            text.addProperty("msgType", "message");
            text.addProperty("userid", id);
            text.addProperty("name", "other");
            text.addProperty("message", message);
            text(group, text.toString());
        }

        void text(String group, String text) {
            // JsonPrimitive quotes and escapes the text, so a JSON payload such as
            // {"name":"other"} is embedded as the string "{\"name\":\"other\"}".
            socket.send("{\"op\":\"send\",\"seq\":3,\"group\":\"" + group + "\",\"elems\":[{\"type\":\"Text\",\"text\":"
                    + new com.google.gson.JsonPrimitive(text) + "}]}");
        }

        /** Sends the commands over the game socket and waits for the answer to the last one. */
        void game(String deviceId, int... commands) {
            // Each call opens a new game socket, logs in on it, and closes it afterwards.
            WebSocket game = open("/longmessage");
            game.send("{\"msgType\":\"login\",\"id\":\"" + id + "\"}");
            for (int command : commands) {
                game.send("{\"msgType\":\"cmd\",\"devid\":\"" + deviceId + "\",\"cmd\":" + command + "}");
            }
            long end = System.currentTimeMillis() + 5000;
            // The trailing comma keeps "cmd":11 from matching "cmd":110. The loop waits at most 5
            // s and then carries on without failing.
            while (!saw("\"cmd\":" + commands[commands.length - 1] + ",") && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            game.close(1000, null);
        }

        /** Takes the room's machine, as a player who taps start does. */
        void start(String roomId) {
            // Subscribing comes before starting, as in the app's start flow.
            call("game/subscribeGame", "roomId", roomId);
            call("game/startGame", "roomId", roomId);
        }

        /** A whole round of its own in the room (start, coin, grab, leave), for the room's records. */
        void play(String roomId, String deviceId) {
            start(roomId);
            // Commands 1 and 11 are the same pair used in the other round of this test class.
            game(deviceId, 1, 11);
            call("game/downGame", "roomId", roomId);
        }

        boolean saw(String part) {
            for (String frame : frames) {
                if (frame.contains(part)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
            // An IM message frame carries an elems array, so each element's text is stored on its
            // own. Any other frame is stored whole.
            if (frame.has("elems")) {
                for (com.google.gson.JsonElement elem : frame.getAsJsonArray("elems")) {
                    frames.add(elem.getAsJsonObject().get("text").getAsString());
                }
            } else {
                frames.add(text);
            }
        }
    }
}
