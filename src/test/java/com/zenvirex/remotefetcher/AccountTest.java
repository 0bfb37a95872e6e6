/*
 * Robolectric tests that drive the app's account screens through an AppHost, which launches the
 * manifest's launcher activity, steps the main looper and the activity stack, and talks to a
 * StubServer shared by the whole JVM. Each test builds a new AppHost first, which drops the app's
 * singletons from the test before. It then taps views, waits with run or until, and checks toasts,
 * visible texts, started intents, and the token and user kept in SmartShared and PersistentData.
 * The open and back helpers move between screens by tapping a view and by finishing the top
 * activity.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvirex.remotefetcher.activity.GameRecordActivity;
import com.zenvirex.remotefetcher.activity.LoginActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.activity.OrderListActivity;
import com.zenvirex.remotefetcher.activity.SetInviteActivity;
import com.zenvirex.remotefetcher.activity.SettingActivity;
import com.zenvirex.remotefetcher.activity.StarOrderActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.activity.UseInviteActivity;
import com.zenvirex.remotefetcher.activity.WebActivity;
import com.zenvirex.remotefetcher.model.ImMessage;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.test.TestActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs: SMS and third-party login, the Me tab (nickname, avatar, items), settings, web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Text of the latest toast; callers wrap it in String.valueOf before calling startsWith, so a
     * missing toast cannot throw there.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsLoginChecksItsFieldsCountsDownAndStoresTheUser() {
        AppHost host = new AppHost();
        // launch runs the app for 500 ms and returns the top activity, which here is the login
        // screen.
        Activity login = host.launch(500);
        // With an empty phone field, both the code button and the submit button are refused at
        // once with a toast, before any request.
        login.findViewById(R.id.tv_login_code).performClick();
        assertEquals("手机号不能为空", toast());
        login.findViewById(R.id.tv_login_submit).performClick();
        assertEquals("手机号和验证码不能为空!", toast());

        String phone = "13800050001";
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_login_code).performClick();
        // until polls every 20 ms for up to 5 s, stepping the looper, until the success toast
        // appears.
        host.until(() -> "发送短信成功!".equals(toast()), 5000);
        // Reads the code the StubServer issued for this phone, as a user would from the SMS.
        String code = AppHost.server().smsCodeFor(phone);
        host.run(1200);
        // After about 1.2 s of the countdown, some visible text must end in "(5Xs)", meaning 50 to
        // 59 seconds remain; the full text list is the failure message.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().stream().anyMatch(t -> t.matches(".*\\(5[0-9]s\\)")));
        // While the countdown runs, a second tap is refused with a toast.
        login.findViewById(R.id.tv_login_code).performClick();
        assertEquals("已经发短信，请稍后", toast());

        ((EditText) login.findViewById(R.id.et_login_code)).setText("x" + code);
        // A wrong code, made by prefixing "x", must leave the login screen on top after 1 s.
        login.findViewById(R.id.tv_login_submit).performClick();
        assertTrue(host.run(1000) instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.et_login_code)).setText(code);
        login.findViewById(R.id.tv_login_submit).performClick();
        // With the right code the main screen must come on top within 5 s, and the login screen
        // must be finished, which AppHost turns into destroyed.
        host.until(MainActivity.class, 5000);
        assertTrue(login.isDestroyed());
        // The login must leave a non-empty token and a stored user with this phone number.
        assertTrue(SmartShared.getInstance().getShared(HttpMessage.KEY_TOKEN).length() > 0);
        assertEquals(phone, PersistentData.getInstance().getUser().getTelephone());
    }

    @Test
    public void weChatAndQqLoginEndInTheErrorPathOnTheLoginScreen() {
        AppHost host = new AppHost();
        Activity login = host.launch(500);
        login.findViewById(R.id.tv_login_wechat).performClick();
        // Each third-party button must end in a failure toast that starts with the failure text
        // and names the platform.
        host.until(() -> String.valueOf(toast()).startsWith("登录失败") && toast().contains("WEIXIN"), 3000);
        login.findViewById(R.id.tv_login_qq).performClick();
        host.until(() -> String.valueOf(toast()).startsWith("登录失败") && toast().contains("QQ"), 3000);
        assertTrue(host.run(300) instanceof LoginActivity);
    }

    @Test
    public void meTabShowsTheUserAndChangesNicknameAndAvatar() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        // signIn logs in by SMS on the launched login screen and returns the main screen.
        Activity main = host.signIn("13800050002");
        main.findViewById(R.id.rl_tab_me).performClick();
        // The me tab must show the nickname, balance and diamonds that the StubServer holds for
        // this number.
        host.until(() -> host.visibleTexts().containsAll(Arrays.asList("用户0002", "余额：100", "钻石：0")), 5000);

        main.findViewById(R.id.tv_user_nickname).performClick();
        host.run(300);
        // The nickname tap opens an edit dialog, taken from Robolectric's record of the latest
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText("新名字100%");
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        host.until(() -> host.visibleTexts().contains("新名字100%"), 5000);
        assertEquals("更改成功!", toast());

        ImageView avatar = main.findViewById(R.id.iv_user_avatar);
        // Kept so the wait below can check that the avatar drawable is replaced by a new instance.
        Object before = avatar.getDrawable();
        avatar.performClick();
        // The avatar tap must start a pick intent for a result, which the shadow records instead
        // of running.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(main.getCacheDir(), "face.png");
        // An 8x8 red PNG in the cache dir is handed back as the picked image's URI.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the pick result to the main screen as onActivityResult would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload must first change the stored header URL to end in the picked file's name,
        // then the view must show a new bitmap.
        host.until(() -> String.valueOf(PersistentData.getInstance().getUser().getHeaderUrl()).endsWith("/face.png"), 5000);
        host.until(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable() != before, 5000);
    }

    @Test
    public void theShelfAndMeTabsAndTheirEditsSurviveADroppedConnection() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800050004");
        // From here on the StubServer takes requests without answering them.
        AppHost.server().answering = false;
        main.findViewById(R.id.rl_tab_shelf).performClick();
        host.run(500);
        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(500);

        main.findViewById(R.id.tv_user_nickname).performClick();
        host.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_edit)).setText("新名字");
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        host.run(500);
        main.findViewById(R.id.iv_user_avatar).performClick();
        File png = new File(main.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        host.run(500);
        // CRASHES records exceptions that reached the main thread's handler; an empty list prints
        // as "[]".
        assertEquals("[]", AppHost.CRASHES.toString());
        assertEquals("用户0004", PersistentData.getInstance().getUser().getNickName());
    }

    /** Taps a view of the top screen and returns the screen it opens. */
    static <T extends Activity> T open(AppHost host, int id, Class<T> type) {
        host.top().findViewById(id).performClick();
        return host.until(type, 5000);
    }

    /**
     * Finishes the screen and waits up to 3 s until AppHost has removed it from the top.
     */
    static void back(AppHost host, Activity screen) {
        screen.finish();
        host.until(() -> host.top() != screen, 3000);
    }

    @Test
    public void meItemsOpenTheirScreensAndSettingsLeadOutToLogin() {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800050003");
        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(300);
        // Read before opening the appeal page, whose URL must end with this id.
        String userId = PersistentData.getInstance().getUser().getUserId();

        WebActivity appeal = open(host, R.id.tv_me_appeal, WebActivity.class);
        // The appeal page is a WebActivity opened with action 104 and a URL on the StubServer's
        // port.
        assertEquals(104, appeal.getIntent().getIntExtra("action", 0));
        String url = shadowOf((WebView) appeal.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + AppHost.server().port() + "/web/appeal?id=" + userId, url);
        back(host, appeal);
        back(host, open(host, R.id.tv_me_bill, StarOrderActivity.class));
        // Orders and exchanges open the same activity class, told apart by the via extra, 1 and 2.
        assertEquals(1, open(host, R.id.tv_me_order, OrderListActivity.class).getIntent().getIntExtra("via", 0));
        // Closes the screen just opened, which is the top one.
        back(host, host.top());
        assertEquals(2, open(host, R.id.tv_me_exchange, OrderListActivity.class).getIntent().getIntExtra("via", 0));
        back(host, host.top());
        back(host, open(host, R.id.tv_me_record, GameRecordActivity.class));
        back(host, open(host, R.id.tv_me_invite_code, UseInviteActivity.class));
        back(host, open(host, R.id.tv_me_invite, SetInviteActivity.class));
        back(host, open(host, R.id.iv_user_topup, TopUpActivity.class));

        // The settings screen stays below while agreement and FAQ open on top; only the URL paths
        // are compared.
        open(host, R.id.tv_me_setting, SettingActivity.class);
        assertEquals("/web/agreement", Uri.parse(shadowOf((WebView) open(host, R.id.ll_setting_agreement,
                WebActivity.class).findViewById(R.id.wv_web)).getLastLoadedUrl()).getPath());
        back(host, host.top());
        assertEquals("/web/faq", Uri.parse(shadowOf((WebView) open(host, R.id.ll_setting_faq,
                WebActivity.class).findViewById(R.id.wv_web)).getLastLoadedUrl()).getPath());
        back(host, host.top());
        back(host, open(host, R.id.ll_setting_test, TestActivity.class));

        // Kept from before logout, to be put back after the restart below.
        String token = SmartShared.getInstance().getShared(HttpMessage.KEY_TOKEN);
        open(host, R.id.tv_setting_logout, LoginActivity.class);
        host.run(500);
        assertTrue(main.isDestroyed());
        assertTrue(host.top() instanceof LoginActivity);
        // Logout must destroy the main screen and leave an empty token.
        assertEquals("", SmartShared.getInstance().getShared(HttpMessage.KEY_TOKEN));
        // quit ends every activity and service as if the process ended; the new host resets the
        // app's singletons.
        host.quit();
        AppHost restarted = new AppHost();
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, token);
        // With the old token put back by hand, the relaunched app must still be on the login
        // screen after 3 s; the string is what a failure reports.
        assertTrue("the server still takes the token", restarted.launch(3000) instanceof LoginActivity);
    }

    @Test
    public void inviteCodesAreSetSharedAndUsedByAnotherUser() {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800050010");
        String first = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        // The IM message wrapper must carry the signed-in user's id in quotes.
        assertTrue(ImMessage.getWrapper().getMessage("hi").contains("\"" + first + "\""));
        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(300);
        SetInviteActivity set = open(host, R.id.tv_me_invite, SetInviteActivity.class);
        EditText field = set.findViewById(R.id.et_set_invite);
        // After 500 ms the screen has loaded, and a focusable field means no code is set yet.
        host.run(500);
        assertTrue(field.isFocusable());
        // An invalid code is refused at once with a toast, with no request and no waiting.
        field.setText("abc");
        set.findViewById(R.id.tv_set_invite_submit).performClick();
        assertEquals("暗号不合法", toast());
        field.setText("INV0005");
        set.findViewById(R.id.tv_set_invite_submit).performClick();
        // The success toast, compared with its trailing space.
        host.until(() -> "设置邀请码成功! ".equals(toast()), 5000);
        for (int id : new int[] {R.id.tv_share_wechat, R.id.tv_share_wechat_circle, R.id.tv_share_qq, R.id.tv_share_qzone}) {
            // Cleared before each button so an earlier failure toast cannot satisfy the wait.
            ShadowToast.reset();
            set.findViewById(id).performClick();
            // Each share target must end in a toast that starts with the failure text.
            host.until(() -> String.valueOf(toast()).startsWith("失败"), 3000);
        }
        back(host, set);
        set = open(host, R.id.tv_me_invite, SetInviteActivity.class);
        EditText locked = set.findViewById(R.id.et_set_invite);
        // Reopened, the screen must fill in the saved code and lock the field.
        host.until(() -> "INV0005".equals(locked.getText().toString()), 5000);
        assertFalse(locked.isFocusable());
        back(host, set);
        open(host, R.id.tv_me_setting, SettingActivity.class);
        open(host, R.id.tv_setting_logout, LoginActivity.class);
        // A second user logs in on the login screen that logout left on top.
        main = host.signIn("13800050011");
        String second = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        // The wrapper must now carry the second user's id.
        assertTrue(ImMessage.getWrapper().getMessage("hi").contains("\"" + second + "\""));
        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(300);
        UseInviteActivity use = open(host, R.id.tv_me_invite_code, UseInviteActivity.class);
        EditText code = use.findViewById(R.id.et_use_invite);
        // Both a short code and a 16-character one are refused locally with the same toast.
        for (String bad : new String[] {"abc", "0123456789abcdef"}) {
            code.setText(bad);
            use.findViewById(R.id.tv_use_invite_submit).performClick();
            assertEquals("暗号不合法", toast());
        }
        // A well-formed but unknown code passes the local check and is refused by the server.
        code.setText("NOSUCH");
        use.findViewById(R.id.tv_use_invite_submit).performClick();
        host.until(() -> "邀请码不存在".equals(toast()), 5000);
        code.setText("INV0005");
        use.findViewById(R.id.tv_use_invite_submit).performClick();
        host.until(() -> "提交邀请码成功! ".equals(toast()), 5000);
        back(host, use);
        // Back on the me tab, the balance must read 120 once the code is used.
        host.until(() -> host.visibleTexts().contains("余额：120"), 5000);
        use = open(host, R.id.tv_me_invite_code, UseInviteActivity.class);
        assertEquals("INV0005", ((EditText) use.findViewById(R.id.et_use_invite)).getText().toString());
        assertFalse(use.findViewById(R.id.et_use_invite).isFocusable());
        // Reopened, the used code is shown and both the field and the submit button are locked.
        assertFalse(use.findViewById(R.id.tv_use_invite_submit).isClickable());
    }

    @Test
    public void aRefusedOrUnansweredRequestIsReportedAndCanBeRetried() {
        AppHost host = new AppHost();
        Activity login = host.launch(500);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("1380005");
        login.findViewById(R.id.tv_login_code).performClick();
        host.until(() -> "发送短信失败!".equals(toast()), 5000);
        Activity main = host.signIn("13800050020");

        main.findViewById(R.id.rl_tab_me).performClick();
        host.run(300);
        SetInviteActivity set = open(host, R.id.tv_me_invite, SetInviteActivity.class);
        EditText field = set.findViewById(R.id.et_set_invite);
        // Waits until the screen's load has finished and left the field usable.
        host.until(field::isFocusable, 5000);
        // From here on the server takes requests without answering them.
        AppHost.server().answering = false;
        field.setText("INV0020");
        set.findViewById(R.id.tv_set_invite_submit).performClick();
        host.until(() -> "设置邀请码失败! ".equals(toast()), 5000);
        // After the failure the field and submit button must stay usable, so the user can retry.
        assertTrue(field.isFocusable() && set.findViewById(R.id.tv_set_invite_submit).isClickable());

        // The next screens open on top, as from the me tab, whose own requests stay out of this test.
        UseInviteActivity use = TestScreensTest.open(host, UseInviteActivity.class);
        ((EditText) use.findViewById(R.id.et_use_invite)).setText("INV0005");
        use.findViewById(R.id.tv_use_invite_submit).performClick();
        // Without an answer, redeeming must also end in a failure toast and leave the controls
        // usable.
        host.until(() -> "提交邀请码失败! ".equals(toast()), 5000);
        assertTrue(use.findViewById(R.id.et_use_invite).isFocusable() && use.findViewById(R.id.tv_use_invite_submit).isClickable());

        TestScreensTest.open(host, SettingActivity.class);
        // Logout must still reach the login screen while the server does not answer.
        open(host, R.id.tv_setting_logout, LoginActivity.class);
        host.run(500);
        // No exception may have reached the main thread's handler during the whole test.
        assertEquals("[]", AppHost.CRASHES.toString());
    }
}
