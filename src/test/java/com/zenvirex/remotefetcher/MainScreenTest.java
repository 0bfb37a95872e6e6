/*
 * Drives the signed-in main screen through AppHost. Each test launches the app, signs in with its
 * own phone number, and then taps, drags or calls the server through AppHost.api, using host.until
 * to wait for the screen or data that should follow. Several tests change state before acting:
 * they start a game, stop the server answering, or write a sig into SmartShared. The static
 * helpers at the end find a free room, locate a room card below the grid's header, read a status
 * icon's resource id, and build taps and drags from MotionEvents.
 */
package com.zenvirex.remotefetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirex.remotefetcher.activity.LoginActivity;
import com.zenvirex.remotefetcher.activity.MainActivity;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.activity.SettleActivity;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.service.ImService;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's jobs: tabs and IM login, home banner and rooms, room detail, quick start, discover, toy shelf. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The first page shows the app title. Tapping the discover and shelf tabs moves the pager and
     * changes the toolbar title, and a leftward drag from the shelf page (item 2) lands on the me
     * page (item 3).
     */
    @Test
    public void tabsSwitchByTapAndSwipeAndImServiceLogsIn() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060001");
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        TextView title = main.findViewById(R.id.tv_toolbar_title);
        assertEquals("星期八抓娃娃", title.getText().toString());
        main.findViewById(R.id.rl_tab_discover).performClick();
        host.run(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("发现", title.getText().toString());
        main.findViewById(R.id.rl_tab_shelf).performClick();
        host.run(100);
        assertEquals("玩具架", title.getText().toString());
        // A negative dx moves the finger left, which a ViewPager takes as a move to the next page.
        drag(pager, -pager.getWidth() * 0.8f, 0);
        host.run(100);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("我的", title.getText().toString());

        // isLogined is private, so it is read by reflection and polled until the bound service
        // reports its IM login.
        Field logined = ImService.class.getDeclaredField("isLogined");
        logined.setAccessible(true);
        ImService im = host.service(ImService.class);
        host.until(() -> {
            try {
                return logined.getBoolean(im);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 5000);
    }

    @Test
    public void aMainScreenClosedBeforeItsImServiceConnectsEndsQuietly() {
        // The test passes only if destroying a MainActivity whose service binding has not yet been
        // delivered throws nothing.
        AppHost host = new AppHost();
        host.launch(500);
        host.signIn("13800060010");
        // Closed before the main looper has run, so before the bound ImService's binder arrives.
        org.robolectric.Robolectric.buildActivity(MainActivity.class).create().destroy();
    }

    @Test
    public void anImSigTheRelayRefusesEndsOnLogin() {
        AppHost first = new AppHost();
        first.launch(500);
        first.signIn("13800060002");
        first.quit();

        AppHost restarted = new AppHost();
        // The sig is written after the first run quits and before the restart, so the restarted
        // app meets a sig the server refuses; the expected end is LoginActivity with the
        // login-failed toast.
        SmartShared.getInstance().setShared(HttpMessage.KEY_SIG, "forged-sig");
        restarted.launch(500);
        restarted.until(LoginActivity.class, 5000);
        assertEquals("登录失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsBannerAndRoomsAndPullReloadsBoth() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060003");
        ViewPager banner = main.findViewById(R.id.vp_home_banner);
        RecyclerView grid = main.findViewById(R.id.rv_home_room);
        // The home data counts as loaded when the banner adapter holds 2 pages and the grid
        // adapter holds 4 items, a count that includes the header at position 0.
        host.until(() -> banner.getAdapter().getCount() == 2 && grid.getAdapter().getItemCount() == 4, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList("热门", "小熊抓抓乐", "10星币/次", "0人排队")));
        // The first banner's image arrives later than its page, so the test waits for its drawable
        // before tapping the dots.
        host.until(() -> ((ImageView) banner.getChildAt(0).findViewById(R.id.iv_home_banner)).getDrawable() != null, 5000);
        // The dots: a tap on the last one shows the second banner; the timer then wraps to the first.
        View dots = main.findViewById(R.id.magic_indicator_banner);
        // With two banners, the indicator's rightmost pixel falls on the second dot, so the pager
        // moves to item 1.
        tap(dots, dots.getWidth() - 1, dots.getHeight() / 2f);
        assertEquals(1, banner.getCurrentItem());
        host.until(() -> banner.getCurrentItem() == 0, 6000);

        // freeRoom picks a room with status "1", which the grid shows with ic_home_item_status1.
        int free = freeRoom();
        String roomId = PersistentData.getInstance().getRoom(free).getId();
        assertEquals(R.mipmap.ic_home_item_status1, statusIcon(host, grid, free));
        // The game is started on this room through AppHost.api, outside the app, so the grid
        // reflects it only after a reload.
        assertEquals("0", AppHost.api("game/startGame", roomId).get("result").getAsString());
        // These list objects are kept so the wait below can detect the reload by the fields no
        // longer holding the same references.
        List<RoomBean> rooms = PersistentData.getInstance().roomList;
        Object ads = PersistentData.getInstance().bannerList;
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_room_refresh);
        // Dragging down by half the view's height pulls the refresh layout into refreshing.
        drag(refresh, 0, refresh.getHeight() / 2f);
        host.until(() -> PersistentData.getInstance().roomList != rooms && PersistentData.getInstance().bannerList != ads
                && !refresh.isRefreshing(), 5000);
        // After the reload, the same room shows ic_home_item_status2.
        assertEquals(R.mipmap.ic_home_item_status2, statusIcon(host, grid, free));
        // Ending the game returns the room to its free status on the server.
        AppHost.api("game/downGame", roomId);
    }

    @Test
    public void tappingARoomOpensItWithViaForWhoPlaysAndARefusedDetailToasts() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060004");
        RecyclerView grid = main.findViewById(R.id.rv_home_room);
        host.until(() -> grid.getAdapter().getItemCount() > 1, 5000);
        int free = freeRoom();
        String roomId = PersistentData.getInstance().getRoom(free).getId();
        roomView(host, grid, free).performClick();
        RoomActivity room = host.until(RoomActivity.class, 5000);
        // A room nobody plays opens with via 1; after a game is started on it, the same tap opens
        // with via 3.
        assertEquals(1, room.getIntent().getIntExtra("via", 0));
        assertEquals(roomId, PersistentData.getInstance().roomDetail.getRoom().getId());
        room.finish();
        host.until(MainActivity.class, 5000);

        assertEquals("0", AppHost.api("game/startGame", roomId).get("result").getAsString());
        host.run(500);
        roomView(host, grid, free).performClick();
        assertEquals(3, host.until(RoomActivity.class, 5000).getIntent().getIntExtra("via", 0));
        host.top().finish();
        host.until(MainActivity.class, 5000);
        AppHost.api("game/downGame", roomId);
        host.run(500);

        // With the server no longer answering, the room-detail request fails and the app shows the
        // toast awaited below instead of opening the room.
        AppHost.server().answering = false;
        roomView(host, grid, free).performClick();
        host.until(() -> "获取房间详情失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void quickStartOpensTheRoomTheServerPicks() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060005");
        // The room the server picks is read first, and the fast-start button is then expected to
        // open that same room.
        String picked = AppHost.api("game/quickStart", "").get("roomId").getAsString();
        main.findViewById(R.id.iv_fast_start).performClick();
        host.until(RoomActivity.class, 5000);
        assertEquals(picked, PersistentData.getInstance().roomDetail.getRoom().getId());
    }

    @Test
    public void discoverLoadsTheUsersPageFromTheServerAndPullReloadsIt() {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060006");
        main.findViewById(R.id.rl_tab_discover).performClick();
        host.run(100);
        WebView web = main.findViewById(R.id.wv_discover);
        // The discover URL carries the signed-in user's id from SmartShared as its id query
        // parameter.
        String page = "http://127.0.0.1:" + AppHost.server().port() + "/find/index?id="
                + SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // A link followed inside the page; from now on each load finishes, which stops the spinner.
        String link = "http://127.0.0.1:" + AppHost.server().port() + "/web/faq";
        // The client returns true for an in-page link and loads it in the same WebView, so the
        // last loaded URL becomes the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_discover_refresh);
        drag(refresh, 0, refresh.getHeight() / 2f);
        // The pull reloads the discover page itself, not the followed link, so the last loaded URL
        // goes back to page.
        host.until(() -> page.equals(shadowOf(web).getLastLoadedUrl()) && !refresh.isRefreshing(), 5000);
    }

    @Test
    public void shelfShowsWonToysAndSettleStagesTheTicked() throws Exception {
        AppHost host = new AppHost();
        host.launch(500);
        MainActivity main = (MainActivity) host.signIn("13800060007");
        host.until(() -> PersistentData.getInstance().getRoomSize() > 0, 5000);
        RoomBean room = PersistentData.getInstance().getRoom(freeRoom());
        // playRound with true gives the user one won toy from this room, which the shelf lists as
        // its single row.
        AppHost.playRound(room.getId(), true);
        main.findViewById(R.id.rl_tab_shelf).performClick();
        RecyclerView shelf = main.findViewById(R.id.rv_shelf_toy);
        host.until(() -> shelf.getChildCount() == 1, 5000);
        assertTrue(host.visibleTexts().containsAll(Arrays.asList(room.getToyName(), "可发货数量:1", "结算(0)")));
        // Nothing is ticked yet, so settling only shows a toast.
        main.findViewById(R.id.tv_shelf_settlement).performClick();
        assertEquals("没有选中任何物品！", ShadowToast.getTextOfLatestToast());

        // Tapping the row ticks it, which raises the settle count to 1 and lets settlement open
        // SettleActivity with that toy as the first order item.
        shelf.getChildAt(0).performClick();
        host.run(100);
        assertTrue(host.visibleTexts().contains("结算(1)"));
        main.findViewById(R.id.tv_shelf_settlement).performClick();
        host.until(SettleActivity.class, 5000);
        assertEquals(room.getToyName(), PersistentData.getInstance().getToyOrder().get(0).getToyName());
        assertTrue(host.visibleTexts().contains(room.getToyName()));
    }

    /** The index of a room nobody plays or holds, from the list the app loaded. */
    static int freeRoom() {
        // Walks the loaded rooms in order and returns the first with status "1"; if none has that
        // status, the test fails with a clear AssertionError.
        for (int i = 0; i < PersistentData.getInstance().getRoomSize(); i++) {
            if ("1".equals(PersistentData.getInstance().getRoom(i).getStatus())) {
                return i;
            }
        }
        throw new AssertionError("no free room");
    }

    /** The grid's card of room i (below the banner header), scrolled into view. */
    static View roomView(AppHost host, RecyclerView grid, int i) {
        // The adapter position is i + 1 because the header takes position 0; scrolling first
        // matters because findViewHolderForAdapterPosition returns null for positions that are not
        // laid out.
        grid.scrollToPosition(i + 1);
        host.run(100);
        return grid.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /**
     * Returns the resource id that room i's status drawable was created from, so tests can compare
     * it with R.mipmap ids.
     */
    static int statusIcon(AppHost host, RecyclerView grid, int i) {
        ImageView icon = roomView(host, grid, i).findViewById(R.id.iv_room_item_status);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The UP event comes 50 ms after the DOWN at the same point, short enough to count as a
        // tap rather than a long press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger drag over the view by (dx, dy), starting low in its middle (below the home banner). */
    static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at half the width and three quarters of the height; on a 1000 by 800
        // view, for example, that is (500, 600).
        float x = view.getWidth() / 2f, y = view.getHeight() * 3 / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 30 ms apart each cover a tenth of the distance. With x = 500 and dx =
        // -800, x goes 420, 340 and so on down to -300, and UP lands there at 330 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Under Robolectric the refresh spinner's animation ends without View.onAnimationEnd, which
        // is what raises onRefresh on a device: it is called here.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getAnimation() != null) {
                try {
                    // onAnimationEnd is protected in View, so it is looked up on View.class and
                    // made accessible before it is called on the animating child.
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Advancing the main looper by a second lets the pager settle and the refresh callbacks
        // run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
