/*
 * Covers the top-up screen, its recharge history and the coin bill, all opened from the main
 * screen's me tab. openFromMe and items are shared with OrderTest. openFromMe taps through the me
 * tab and waits for the screen, and items counts a list's rows, treating a list without an adapter
 * as empty. The tests tap the payment buttons, replace the token or stop the server answering, and
 * then check toasts, row counts and visible texts.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvirex.remotefetcher.activity.PayOrderActivity;
import com.zenvirex.remotefetcher.activity.StarOrderActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Top-up (unpaid: Alipay answers unpaid, no WeChat app), the recharge history and the coin bill. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** Taps a view of the main screen's "me" tab; returns the screen it opens. */
    static <T extends Activity> T openFromMe(AppHost host, Activity main, int viewId, Class<T> screen) {
        // The me tab is tapped first because the target view belongs to that tab's page and may
        // not exist before then.
        main.findViewById(R.id.rl_tab_me).performClick();
        host.until(() -> main.findViewById(viewId) != null, 5000);
        main.findViewById(viewId).performClick();
        return host.until(screen, 5000);
    }

    static int items(Activity screen, int listId) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(listId)).getAdapter();
        // Zero when no adapter is set yet, so a wait on a row count can poll before the data
        // arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Starts the app, signs in and opens the top-up screen from the "me" tab with its two packages. */
    static TopUpActivity openTopUp(AppHost host, String phone) {
        host.launch(500);
        TopUpActivity topUp = openFromMe(host, host.signIn(phone), R.id.iv_user_topup, TopUpActivity.class);
        // Two rows means the package list has arrived.
        host.until(() -> items(topUp, R.id.rv_top_up) == 2, 5000);
        return topUp;
    }

    @Test
    public void topUpShowsPackagesAndBalanceLeavesOrdersUnpaidAndTheBillListsThem() {
        AppHost host = new AppHost();
        TopUpActivity topUp = openTopUp(host, "13800080001");
        // The balance of 100 star coins is waited for separately from the package rows.
        host.until(() -> host.visibleTexts().contains("100星币"), 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("60币", "售价:6元", "300币", "售价:30元")));

        topUp.findViewById(R.id.iv_top_up_alipay).performClick();
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // This runs for a fixed 1.5 s instead of waiting, because the expected toast is already
        // the latest one from the Alipay attempt; the assert then only shows that nothing newer
        // replaced it.
        topUp.findViewById(R.id.iv_top_up_wechat).performClick();
        host.run(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // No broadcast sent during the test may target a package starting with com.tencent.mm;
        // intents with no package set pass.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertTrue(sent.toString(), sent.getPackage() == null || !sent.getPackage().startsWith("com.tencent.mm"));
        }
        // The balance is still 100 after both unpaid attempts.
        assertTrue(host.visibleTexts().contains("100星币"));

        topUp.findViewById(R.id.rl_toolbar_menu).performClick();
        PayOrderActivity bill = host.until(PayOrderActivity.class, 5000);
        host.until(() -> items(bill, R.id.rv_pay_order) == 3, 5000);
        // Two of the three bill rows read as a 6-yuan recharge for 60 coins.
        assertEquals(2, java.util.Collections.frequency(host.visibleTexts(), "充值6.0元"));
        assertEquals(2, java.util.Collections.frequency(host.visibleTexts(), "+60"));
    }

    @Test
    public void anOrderTheServerRefusesOrCannotAnswerFails() {
        AppHost host = new AppHost();
        TopUpActivity topUp = openTopUp(host, "13800080002");
        // An expired token in SmartShared makes the server refuse the order request.
        SmartShared.getInstance().setShared(HttpMessage.KEY_TOKEN, "expired");
        topUp.findViewById(R.id.iv_top_up_alipay).performClick();
        host.until(() -> "生成订单失败".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // Clearing the toasts stops the next wait from being met by the toast of the refused
        // order.
        ShadowToast.reset();
        // Once the server stops answering, the order request gets no reply and the same toast is
        // expected.
        AppHost.server().answering = false;
        topUp.findViewById(R.id.iv_top_up_wechat).performClick();
        host.until(() -> "生成订单失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void theBillsOpenWithoutTheServer() {
        AppHost host = new AppHost();
        TopUpActivity topUp = openTopUp(host, "13800080004");
        // From here on no request is answered, so both bill screens open with failed requests.
        AppHost.server().answering = false;
        topUp.findViewById(R.id.rl_toolbar_menu).performClick();
        host.until(PayOrderActivity.class, 5000);
        // The loading dialog closing marks the end of the request.
        host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        OrderTest.openAnswered(host, StarOrderActivity.class, 0);
        // CRASHES printing as [] means nothing was recorded while these screens handled the
        // failures.
        assertEquals("[]", AppHost.CRASHES.toString());
    }

    @Test
    public void theCoinBillListsCoinsReceivedAndSpent() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800080003");
        // playRound with false costs 10 coins in room r1, which the bill lists as -10 beside the
        // +100 new-user gift.
        AppHost.playRound("r1", false);
        StarOrderActivity bill = openFromMe(host, main, R.id.tv_me_bill, StarOrderActivity.class);
        host.until(() -> items(bill, R.id.rv_star_order) == 3, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("星币账单", "游戏消费 小熊抓抓乐", "-10", "新用户赠送", "+100")));
    }
}
