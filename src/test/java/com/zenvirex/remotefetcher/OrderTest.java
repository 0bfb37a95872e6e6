/*
 * Walks a won toy from the shelf through the settle screen to either a shipment or an exchange,
 * then checks the order lists, the order detail and the game records. settleAWonToy and backToMain
 * frame each flow. The first signs in, wins one toy in room r1, ticks the shelf and opens
 * SettleActivity. The second goes back and waits for the emptied shelf and the expected me-tab
 * text. openAnswered starts a screen from the application context and waits for its loading dialog
 * to close; the tests here and in MoneyTest use it to show that screens open without crashing when
 * the server does not answer.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zenvirex.remotefetcher.activity.GameRecordActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.activity.OrderDetailActivity;
import com.zenvirex.remotefetcher.activity.OrderListActivity;
import com.zenvirex.remotefetcher.activity.SettleActivity;
import com.zenvirex.remotefetcher.activity.VideoRecordActivity;
import com.zenvirex.remotefetcher.activity.WebActivity;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settling won toys (shipment, exchange), the order lists and their detail, and the game records. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /** Signs in, wins a toy, ticks the whole shelf and settles it: the settle screen. */
    static SettleActivity settleAWonToy(AppHost host, String phone) throws Exception {
        host.launch(500);
        Activity main = host.signIn(phone);
        // A won round in room r1 puts exactly one toy on the shelf, which the wait below checks.
        AppHost.playRound("r1", true);
        main.findViewById(R.id.rl_tab_shelf).performClick();
        host.until(() -> MoneyTest.items(main, R.id.rv_shelf_toy) == 1, 5000);
        // The select-all box ticks every shelf row, here only the single won toy.
        main.findViewById(R.id.cb_shelf_all).performClick();
        main.findViewById(R.id.tv_shelf_settlement).performClick();
        return host.until(SettleActivity.class, 5000);
    }

    /** Back to the main screen: the shelf is empty again; the me tab shows the user as the server has it. */
    static Activity backToMain(AppHost host, String meText) {
        // onBackPressed goes to whichever activity is on top, so this works from the order detail
        // screen.
        host.top().onBackPressed();
        Activity main = host.until(MainActivity.class, 5000);
        // Zero rows is the expected shelf once its only toy has been settled.
        host.until(() -> MoneyTest.items(main, R.id.rv_shelf_toy) == 0, 5000);
        main.findViewById(R.id.rl_tab_me).performClick();
        // meText is the balance or diamond line the me tab should show after settling.
        host.until(() -> host.visibleTexts().contains(meText), 5000);
        return main;
    }

    @Test
    public void aShipmentShowsTheRuleIsChargedAsItSaysAndListsWithItsDetail() throws Exception {
        AppHost host = new AppHost();
        SettleActivity settle = settleAWonToy(host, "13800080101");
        // The shipping rule and the 10-coin express fee appear once the settle screen has its
        // data.
        host.until(() -> host.visibleTexts().contains("配送方式(2件以上包邮)"), 5000);
        assertTrue(host.visibleTexts().contains("快递:10星币"));
        ((EditText) settle.findViewById(R.id.et_settle_name)).setText("张三");
        ((EditText) settle.findViewById(R.id.et_settle_phone)).setText("13800080101");
        ((EditText) settle.findViewById(R.id.et_settle_address)).setText("北京市海淀区1号");
        settle.findViewById(R.id.tv_settle_submit).performClick();
        host.until(OrderDetailActivity.class, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("订单详情", "包裹待发货", "收货人: 张三",
                "收货地址: 北京市海淀区1号", "快递: 10星币")));
        String orderNum = null;
        // Keeps the last visible text that starts with the order-number prefix, or null if none
        // does, so the same order can be found again from the list.
        for (String text : host.visibleTexts()) {
            orderNum = text.startsWith("订单编号: ") ? text : orderNum;
        }

        // The balance reads 80: the starting 100 coins, less 10 for the round and 10 for express.
        Activity main = backToMain(host, "余额：80");
        main.findViewById(R.id.tv_me_order).performClick();
        OrderListActivity orders = host.until(OrderListActivity.class, 5000);
        host.until(() -> MoneyTest.items(orders, R.id.rv_order) == 1, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("我的订单", "待发货", "发货数量: 1")));
        ((RecyclerView) orders.findViewById(R.id.rv_order)).getChildAt(0).findViewById(R.id.rl_order).performClick();
        host.until(OrderDetailActivity.class, 5000);
        assertTrue(host.visibleTexts().contains(orderNum));
    }

    @Test
    public void anExchangeTurnsTheToysIntoDiamondsAndListsIt() throws Exception {
        AppHost host = new AppHost();
        SettleActivity settle = settleAWonToy(host, "13800080102");
        // Choosing exchange switches the settle screen to diamonds, and one won toy shows a total
        // of 20.
        settle.findViewById(R.id.rb_settle_exchange).performClick();
        host.until(() -> host.visibleTexts().contains("可兑换钻石总数：20"), 5000);
        settle.findViewById(R.id.tv_settle_submit).performClick();
        host.until(OrderDetailActivity.class, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("兑换详情", "已兑换", "兑换数量: 20")));

        // The exchanged toy adds 20 diamonds to the user.
        Activity main = backToMain(host, "钻石：20");
        main.findViewById(R.id.tv_me_exchange).performClick();
        OrderListActivity exchanges = host.until(OrderListActivity.class, 5000);
        host.until(() -> MoneyTest.items(exchanges, R.id.rv_order) == 1, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("我的兑换", "已兑换", "获得钻石: 20")));
        ((RecyclerView) exchanges.findViewById(R.id.rv_order)).getChildAt(0).findViewById(R.id.rl_order).performClick();
        host.until(OrderDetailActivity.class, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("兑换详情", "兑换数量: 20")));
    }

    /** Starts the screen on top, as the me tab's items do, and runs until its request has ended. */
    static Activity openAnswered(AppHost host, Class<? extends Activity> screen, int via) {
        Application app = RuntimeEnvironment.getApplication();
        // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the Application rather
        // than from an activity; via is the extra the screens read for their mode.
        app.startActivity(new Intent(app, screen).putExtra("via", via).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity opened = host.until(screen, 5000);
        // The loading dialog no longer showing is taken as the end of the screen's request,
        // whether it was answered or not.
        host.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
        return opened;
    }

    @Test
    public void aRefusedOrUnansweredSettlementStaysOnTheSettleScreenAndNoOrderScreenNeedsTheServer() throws Exception {
        AppHost host = new AppHost();
        SettleActivity settle = settleAWonToy(host, "13800080104");
        host.until(() -> host.visibleTexts().contains("快递:10星币"), 5000);
        // Submitting a shipment with no address is refused with a toast asking for one.
        settle.findViewById(R.id.tv_settle_submit).performClick();
        host.until(() -> "请填写收货地址".equals(ShadowToast.getTextOfLatestToast()), 5000);

        // The server stops answering here, so the shipment submission and then the exchange
        // submission both fail with the same toast.
        AppHost.server().answering = false;
        ((EditText) settle.findViewById(R.id.et_settle_address)).setText("北京市海淀区1号");
        settle.findViewById(R.id.tv_settle_submit).performClick();
        host.until(() -> "提交订单失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The reset stops the exchange wait from being met by the shipment's toast.
        ShadowToast.reset();
        settle.findViewById(R.id.rb_settle_exchange).performClick();
        settle.findViewById(R.id.tv_settle_submit).performClick();
        host.until(() -> "提交订单失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Both failures leave the user on the settle screen.
        assertTrue(host.top() == settle);

        // Each screen opens while the server is silent, and an empty CRASHES shows that none of
        // them crashed on the failed request.
        openAnswered(host, SettleActivity.class, 0);
        openAnswered(host, OrderListActivity.class, OrderListActivity.VIA_SHIP);
        openAnswered(host, OrderListActivity.class, OrderListActivity.VIA_EXCHANGE);
        assertEquals("[]", AppHost.CRASHES.toString());
    }

    @Test
    public void gameRecordsListTheGamesWithAppealAndReplay() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        Activity main = host.signIn("13800080103");
        AppHost.playRound("r1", true);
        GameRecordActivity records = MoneyTest.openFromMe(host, main, R.id.tv_me_record, GameRecordActivity.class);
        host.until(() -> MoneyTest.items(records, R.id.rv_game_record) == 1, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("抓取成功", "棕色小熊", "花费星币: 10")));
        RecyclerView list = records.findViewById(R.id.rv_game_record);
        list.getChildAt(0).findViewById(R.id.tv_record_appeal).performClick();
        WebActivity appeal = host.until(WebActivity.class, 5000);
        // The appeal opens WebActivity with action 104 and a params string holding the user's id
        // and the record id, which is G followed by digits.
        assertEquals(104, appeal.getIntent().getIntExtra("action", 0));
        String params = appeal.getIntent().getStringExtra("params");
        assertTrue(params, params.matches("id=" + SmartShared.getInstance().getShared(HttpMessage.KEY_USERID)
                + "&game_record_id=G\\d+"));

        appeal.onBackPressed();
        host.until(GameRecordActivity.class, 5000);
        list.getChildAt(0).findViewById(R.id.iv_record_play).performClick();
        VideoRecordActivity video = host.until(VideoRecordActivity.class, 5000);
        // The replay opens VideoRecordActivity with a video URL for room r1.
        assertTrue(video.getIntent().getStringExtra("videoUrl").endsWith("/video/r1.png"));
    }
}
