/*
 * Checks where a launch from the launcher ends up depending on the token in SmartShared. With no
 * token the app shows LoginActivity. A token from a real sign-in brings back the same user in
 * MainActivity's first tab. A token the server never issued, or a server that does not answer,
 * leads back to LoginActivity.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvirex.remotefetcher.activity.LoginActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the launcher: where SplashActivity leads with and without a good token. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void withoutTokenTheLoginScreenShowsItsFieldsAndButtons() {
        AppHost host = new AppHost();
        Activity login = host.launch(1000);
        assertTrue(login instanceof LoginActivity);
        assertTrue(host.visibleTexts().containsAll(java.util.Arrays.asList("获取验证码", "登录", "微信登录", "QQ登录")));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_phone).getVisibility());
    }

    @Test
    public void withAnIssuedTokenSplashStoresTheUserAndOpensTheHomeTab() {
        AppHost first = new AppHost();
        first.launch(500);
        // The first sign-in stores a token the server really issued. Quitting then ends that app
        // before a second AppHost launches it again.
        first.signIn("13800000001");
        String userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        first.quit();

        AppHost restarted = new AppHost();
        Activity main = restarted.launch(3000);
        assertTrue(main instanceof MainActivity);
        // The user id restored at start-up must match the one saved by the first sign-in, and the
        // ViewPager must be on item 0.
        assertEquals(userId, PersistentData.getInstance().getUser().getUserId());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main_container)).getCurrentItem());
    }

    @Test
    public void aRefusedTokenOrNoServerEndsOnLogin() {
        AppHost refused = new AppHost();
        // The token "not-issued" was never handed out by the server, so the check must fail.
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, "not-issued");
        assertTrue(refused.launch(3000) instanceof LoginActivity);

        AppHost unanswered = new AppHost();
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, "not-issued");
        // With answering off, the token check gets no reply, and the launch must still end on
        // LoginActivity.
        AppHost.server().answering = false;
        assertTrue(unanswered.launch(3000) instanceof LoginActivity);
    }
}
