/*
 * Goes through the app's test screens. TestActivity is opened from Settings; the others are
 * started directly through the Application context. The static helpers here (open, tap, soundPool,
 * watcher, enterAndLeaveARoom, joins, touch) are also shared with other test classes; RoomTest
 * reads CommonService's SoundPool through soundPool. Other phones join a room's IM group through
 * watcher, and each collects every raw frame it receives in the list it was given.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.activity.AgoraActivity;
import com.zenvirex.remotefetcher.activity.LoginActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.activity.SettingActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.activity.UserDetailActivity;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.test.ImTestActivity;
import com.zenvirex.remotefetcher.test.LoginActivity2;
import com.zenvirex.remotefetcher.test.RoomActivity2;
import com.zenvirex.remotefetcher.test.TestActivity;
import com.zenvirex.remotefetcher.test.VideoTestActivity;
import com.zenvirex.remotefetcher.test.WsTestActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens for trying parts of the app: TestActivity (from Settings), and those nothing in the app
 * opens (started here as the system would): ImTestActivity, WsTestActivity, LoginActivity2,
 * RoomActivity2, AgoraActivity, VideoTestActivity and UserDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    static <T extends Activity> T open(AppHost host, Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // The intent needs FLAG_ACTIVITY_NEW_TASK because it is started from the Application
        // rather than from an Activity.
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return host.until(screen, 5000);
    }

    static void tap(Activity screen, int id) {
        // Clicks at once, with no wait for any dialog the click opens.
        screen.findViewById(id).performClick();
    }

    @Test
    public void theTestScreenFromSettingsDoesWhatEachButtonSays() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer source gets empty media info, so the shadow players can be prepared.
        // Each created player is collected in order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AppHost host = new AppHost();
        host.launch(500);
        SettingActivity setting = MoneyTest.openFromMe(host, host.signIn("13800090001"), R.id.tv_me_setting, SettingActivity.class);
        tap(setting, R.id.ll_setting_test);
        TestActivity test = host.until(TestActivity.class, 5000);
        host.until(() -> host.service(CommonService.class) != null, 5000);
        CommonService service = host.service(CommonService.class);

        tap(test, R.id.btn_test_music);
        tap(test, R.id.btn_test_music_next);
        // Music and then next make two players. The first has been released (END), and the second
        // plays in a loop.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying() && players.get(1).isLooping());
        tap(test, R.id.btn_test_sound);
        tap(test, R.id.btn_test_sound_next);
        SoundPool pool = soundPool(service);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.ready) && shadowOf(pool).wasResourcePlayed(R.raw.go));
        tap(test, R.id.btn_test_music_stop);
        // setMute(false) after stopping must not start the stopped player again. Sounds still play
        // after that.
        service.setMute(false);
        assertFalse(players.get(1).isPlaying());
        tap(test, R.id.btn_test_sound);
        assertTrue(shadowOf(soundPool(service)).wasResourcePlayed(R.raw.ready));

        tap(test, R.id.btn_test_param1);
        tap(test, R.id.btn_test_param2);
        // The ViewStub buttons are pressed before the stub is shown. Show then reveals the initial
        // text, change replaces it, and hide removes it.
        tap(test, R.id.btn_test_vs_hidden);
        tap(test, R.id.btn_test_vs_change);
        tap(test, R.id.btn_test_vs_show);
        host.until(() -> host.visibleTexts().contains("initial - ViewStub"), 3000);
        tap(test, R.id.btn_test_vs_change);
        host.until(() -> host.visibleTexts().contains("Change"), 3000);
        tap(test, R.id.btn_test_vs_hidden);
        host.until(() -> !host.visibleTexts().contains("Change"), 3000);
        tap(test, R.id.btn_test_package);
        assertEquals("1.0.1\n2", ShadowToast.getTextOfLatestToast());

        tap(test, R.id.btn_test_dialog);
        host.run(300);
        // The top-up dialog is found by its tag "TopUpDialog". Its positive button opens
        // TopUpActivity and takes the dialog down.
        DialogFragment dialog = (DialogFragment) test.getSupportFragmentManager().findFragmentByTag("TopUpDialog");
        dialog.getView().findViewById(R.id.btn_dialog_positive).performClick();
        host.until(TopUpActivity.class, 5000);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    static SoundPool soundPool(CommonService service) throws ReflectiveOperationException {
        // getDeclaredField throws NoSuchFieldException if CommonService has no field of this name.
        java.lang.reflect.Field field = CommonService.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(service);
    }

    /** Another player's phone in the room: signed in by SMS, then in the room's group on the IM relay. */
    static WebSocket watcher(String phone, String group, List<String> heard) throws Exception {
        // Sign-in follows the same steps as a Player, with the issued code read from the server,
        // but frames go unparsed into heard.
        AppHost.post("customer/getSmsCode", "", "telephone", phone);
        JsonObject user = AppHost.post("customer/customerLogin", "", "telephone", phone,
                "smsCode", AppHost.server().smsCodeFor(phone));
        WebSocket ws = AppHost.HTTP.newWebSocket(new Request.Builder().url("ws://127.0.0.1:" + AppHost.server().port() + "/im").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        ws.send("{\"op\":\"login\",\"seq\":1,\"user\":\"" + user.get("userId").getAsString() + "\",\"sig\":\""
                + user.get("imSig").getAsString() + "\"}");
        ws.send("{\"op\":\"join\",\"seq\":2,\"group\":\"" + group + "\"}");
        return ws;
    }

    /** Enters the second room of the home grid, as a user does, so the room's detail is known; then leaves it. */
    static String enterAndLeaveARoom(AppHost host, Activity main) {
        // The room is child 1 of the home grid, the first room. Entering it stores the room's
        // detail, and the group id is read from there after leaving.
        RecyclerView grid = main.findViewById(R.id.rv_home_room);
        host.until(() -> grid.getChildCount() > 1, 5000);
        grid.getChildAt(1).performClick();
        host.until(RoomActivity.class, 5000).finish();
        host.until(MainActivity.class, 5000);
        return PersistentData.getInstance().getRoomDetail().getRoom().getGroupId();
    }

    @Test
    public void theImTestScreenJoinsLeavesSendsAndShowsWhatComesIn() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        String group = enterAndLeaveARoom(host, host.signIn("13800090010"));
        List<String> heard = new CopyOnWriteArrayList<>();
        // The first watcher joins before the second, and the test waits until the second's list
        // holds exactly one Join tip.
        WebSocket first = watcher("13800090011", group, new CopyOnWriteArrayList<>());
        WebSocket second = watcher("13800090012", group, heard);
        host.until(() -> joins(heard) == 1, 5000);

        ImTestActivity im = open(host, ImTestActivity.class);
        // The avatars are the first child of the message view's parent. The test waits until the
        // third one has an image.
        ViewGroup avatars = (ViewGroup) ((ViewGroup) im.findViewById(R.id.tv_test_message).getParent()).getChildAt(0);
        host.until(() -> ((ImageView) avatars.getChildAt(2)).getDrawable() != null, 5000);

        // Of the three Text elements sent (plain text, an empty JSON object, and a chat JSON), the
        // screen ends up showing only the chat one, as "name: message".
        second.send("{\"op\":\"send\",\"seq\":3,\"group\":\"" + group + "\",\"elems\":[{\"type\":\"Text\",\"text\":\"hello\"},"
                + "{\"type\":\"Text\",\"text\":\"{}\"},{\"type\":\"Text\",\"text\":"
                + "\"{\\\"msgType\\\":\\\"message\\\",\\\"name\\\":\\\"小明\\\",\\\"message\\\":\\\"你好\\\"}\"}]}");
        host.until(() -> "小明: 你好".equals(((TextView) im.findViewById(R.id.tv_test_message)).getText().toString()), 5000);

        ((EditText) im.findViewById(R.id.et_test_input)).setText("看我的");
        tap(im, R.id.btn_test_send);
        host.until(() -> heard.stream().anyMatch(text -> text.contains("看我的")), 5000);
        // Leaving makes a "Quit" tip reach the second watcher, and joining again brings its Join
        // count to 3.
        tap(im, R.id.btn_test_leave);
        host.until(() -> heard.stream().anyMatch(text -> text.contains("\"Quit\"")), 5000);
        tap(im, R.id.btn_test_join);
        host.until(() -> joins(heard) == 3, 5000);
        host.quit();
        first.close(1000, null);
        second.close(1000, null);
    }

    static long joins(List<String> heard) {
        // Counts the frames that hold a Join tip, by text match.
        return heard.stream().filter(text -> text.contains("\"tipsType\":\"Join\"")).count();
    }

    @Test
    public void theWebSocketScreenTalksToTheMachineAndShowsTheQrCode() {
        AppHost host = new AppHost();
        host.launch(500);
        WsTestActivity ws = open(host, WsTestActivity.class);
        TextView log = ws.findViewById(R.id.et_test_console);
        // Each step is checked by waiting for its line in the console: open, the "connect" reply,
        // the QR code answer, a refund reply, and close with code 1000.
        tap(ws, R.id.btn_test_connect);
        host.until(() -> log.getText().toString().contains("onOpen: open"), 5000);
        tap(ws, R.id.btn_test_send);
        host.until(() -> log.getText().toString().contains("onMessage: {\"source\":\"app\",\"action\":\"connect\""), 5000);

        tap(ws, R.id.btn_test_send2);
        host.until(() -> ws.getSupportFragmentManager().findFragmentByTag("QrCodeDialog") != null, 5000);
        host.run(200);
        DialogFragment dialog = (DialogFragment) ws.getSupportFragmentManager().findFragmentByTag("QrCodeDialog");
        assertNotNull(((ImageView) dialog.getView().findViewById(R.id.iv_test_qrcode)).getDrawable());
        // The QR code link must point at the local server's port, at the /pay/ccb path with an
        // ordercode parameter.
        assertTrue(log.getText().toString().contains("\"qrcode\":\"http://127.0.0.1:" + AppHost.server().port() + "/pay/ccb?ordercode="));

        tap(ws, R.id.btn_test_send3);
        tap(ws, R.id.btn_test_send4);
        host.until(() -> log.getText().toString().contains("onMessage: {\"source\":\"app\",\"action\":\"ccb_refund\""), 5000);
        tap(ws, R.id.btn_test_close);
        host.until(() -> log.getText().toString().contains("onClosed: 1000"), 5000);
        // The log-out button ends on LoginActivity.
        tap(ws, R.id.btn_test_loginout);
        host.until(LoginActivity.class, 5000);
    }

    @Test
    public void theSecondLoginScreenCountsDownRefusesAPasswordAndRegisterOpensMain() {
        AppHost host = new AppHost();
        host.launch(500);
        host.signIn("13800090020");
        LoginActivity2 login = open(host, LoginActivity2.class);
        TextView code = login.findViewById(R.id.tv_login_code);
        tap(login, R.id.rb_login_register);
        // Asking for a code with no phone entered leaves the button text as it was.
        tap(login, R.id.tv_login_code);
        host.run(300);
        assertEquals("获取验证码", code.getText().toString());
        ((EditText) login.findViewById(R.id.et_login_reg_phone)).setText("13800090021");
        tap(login, R.id.tv_login_code);
        host.until(() -> AppHost.server().smsCodeFor("13800090021") != null
                && "发送短信成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The regex 5[0-8] accepts from "已发送(50s)" to "已发送(58s)", so the countdown must already be
        // running.
        host.until(() -> code.getText().toString().matches("已发送\\(5[0-8]s\\)"), 5000);

        tap(login, R.id.rb_login_login);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800090020");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
        // A password login with "secret" keeps the screen open, with LoginActivity2 still on top
        // 1.5 s later.
        tap(login, R.id.btn_login_submit);
        host.run(1500);
        assertTrue(host.top() instanceof LoginActivity2);

        tap(login, R.id.rb_login_register);
        // A register submit opens MainActivity.
        tap(login, R.id.btn_login_submit);
        host.until(MainActivity.class, 5000);
    }

    @Test
    public void theVideoScreensJoinAndLeaveAndTheRockerSteers() {
        AppHost host = new AppHost();
        host.launch(500);
        enterAndLeaveARoom(host, host.signIn("13800090030"));
        RoomActivity2 room = open(host, RoomActivity2.class);
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("房间详情", "视频", "点击开始进行游戏")));
        // Start switches the screen to control mode, where the title gains "(获得控制)" and the video
        // text is gone.
        tap(room, R.id.tv_room_start);
        host.until(() -> host.visibleTexts().contains("房间详情(获得控制)") && !host.visibleTexts().contains("视频"), 3000);
        View rocker = room.findViewById(R.id.rocker_view_ctrl);
        float x = rocker.getWidth() / 2f;
        float y = rocker.getHeight() / 2f;
        touch(rocker, MotionEvent.ACTION_DOWN, x, y);
        // Moving to twice the centre x reaches the right edge and shows "→". y = 0 is the top edge
        // and shows "↑". Letting go shows "o".
        touch(rocker, MotionEvent.ACTION_MOVE, x * 2, y);
        host.until(() -> host.visibleTexts().contains("→"), 3000);
        touch(rocker, MotionEvent.ACTION_MOVE, x, 0);
        host.until(() -> host.visibleTexts().contains("↑"), 3000);
        touch(rocker, MotionEvent.ACTION_UP, x, 0);
        host.until(() -> host.visibleTexts().contains("o"), 3000);
        // Go switches the screen back to the title and video text.
        tap(room, R.id.tv_room_go);
        host.until(() -> host.visibleTexts().containsAll(java.util.Arrays.asList("房间详情", "视频")), 3000);
        room.finish();

        AgoraActivity agora = open(host, AgoraActivity.class);
        tap(agora, R.id.btn_video_join);
        host.run(200);
        tap(agora, R.id.btn_video_leave);
        host.run(200);
        // After join and then leave, the Agora container has no child views.
        assertEquals(0, ((ViewGroup) agora.findViewById(R.id.fl_video_agora)).getChildCount());
        agora.finish();
        open(host, VideoTestActivity.class);
        assertTrue(host.visibleTexts().contains("直播视频测试 (video test)"));
        open(host, UserDetailActivity.class);
        assertNotNull(host.top().findViewById(R.id.iv_user_detail_avatar));
    }

    static void touch(View view, int action, float x, float y) {
        // The down and event times are both the current uptime, so each event stands alone.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
