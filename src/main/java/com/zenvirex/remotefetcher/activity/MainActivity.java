/*
 * Hosts the app's four-tab main screen and its background session. Before the layout is set, it
 * binds ImService. Once the binder arrives, it sends a login request and listens for replies,
 * sending the user to LoginActivity if login fails; onDestroy sends logout before unbinding. The
 * tabs are four fragments in a ViewPager, and tab clicks and swipes keep the binding's currentId
 * and the page title in step with the page. The quick-start button chains two HTTP calls, one for
 * a room id and one for that room's details, then opens RoomActivity with the details left in
 * PersistentData.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityMainBinding;
import com.zenvirex.remotefetcher.fragment.BaseFragment;
import com.zenvirex.remotefetcher.fragment.DiscoverFragment;
import com.zenvirex.remotefetcher.fragment.HomeFragment;
import com.zenvirex.remotefetcher.fragment.MeFragment;
import com.zenvirex.remotefetcher.fragment.ShelfFragment;
import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestRoom;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.service.ImService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.support.Switcher;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in bindView from the base class's binding; every later step that touches views or
     * currentId needs it.
     */
    ActivityMainBinding mBinding;
    /**
     * Created on the first quick start and reused after that, including inside the flatMap that
     * fetches room details.
     */
    RequestRoom roomRequest;

    FragmentManager mFragmentMgr;
    /**
     * Page titles for the title bar, indexed by page position 0 to 3 in the same order as
     * fragmentList and the tab ids handled in onClick.
     */
    private List<String> titleList;
    /**
     * Null until the first initFragment call, which fills it once.
     */
    private List<BaseFragment> fragmentList;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * Disposable of the latest quick-start chain, captured in doOnSubscribe; each new tap replaces
     * it.
     */
    Disposable quickDisposable;

    /**
     * Null until onServiceConnected runs, which is why onDestroy checks it before sending logout.
     */
    private ImService imService;
    private ServiceConnection connImService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ImService.ImBinder binder = (ImService.ImBinder) service;
            imService = binder.getService();
            imService.sendImRequest(new ImEvent.Request(ImEvent.REQ_LOGIN, ""));
            onImResponse();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    private void doImLogin() {
        Intent imIntent = new Intent(this, ImService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later in
        // connImService, not here.
        bindService(imIntent, connImService, Context.BIND_AUTO_CREATE);
    }

    private void onImResponse() {
        // bindUntilEvent(DESTROY) ends this subscription when the activity is destroyed. It is made
        // on this thread, so the service's emitter is in place before the login answer arrives.
        imService.getImObservable().compose(this.<ImEvent.Response>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ImEvent.Response>() {
                    @Override
                    public void accept(ImEvent.Response response) throws Exception {
                        // Only login replies are acted on; every other action falls to default and
                        // is ignored.
                        switch (response.getAction()) {
                            case ImEvent.RSP_LOGIN:
                                // Any status other than SUCCEED shows a long toast asking to log
                                // in again and replaces this screen with LoginActivity.
                                if (response.getStatus() != ImEvent.SUCCEED) {
                                    SmartToast.showCancelableToast("登录失败，请重新登录", Toast.LENGTH_LONG);
                                    jumpToAndFinishItself(LoginActivity.class);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Request 102 is sent before unbinding, while imService is still the bound instance; a
        // screen closed before the binder arrived has sent no 101 either.
        if (imService != null) {
            imService.sendImRequest(new ImEvent.Request(ImEvent.REQ_LOGOUT, ""));
        }
        // Unbinding runs on every destroy, matching the bindService call made in beforeSetContent.
        unbindService(connImService);
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // Binding starts before the layout is set, so the connection may still be pending while
        // views are built.
        doImLogin();
    }

    @Override
    protected void bindView() {
        super.bindView();
        setNaviVisible(false);
        mBinding = (ActivityMainBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();

        // These strings, not the fragments' newInstance arguments, are what setPageTitle shows for
        // each page.
        titleList = new ArrayList<>();
        titleList.add("星期八抓娃娃");
        titleList.add("发现");
        titleList.add("玩具架");
        titleList.add("我的");

        // currentId 0 marks the first tab as selected before the pager exists.
        mBinding.setCurrentId(0);
        // initFragment passes this manager to the adapter, so it must be set before initFragment
        // runs.
        mFragmentMgr = getSupportFragmentManager();
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        // The null check keeps the same four fragment instances if initFragment runs again on this
        // activity; their order fixes which page each tab index opens.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.clear();
            BaseFragment fragment;

            fragment = HomeFragment.newInstance("首页", "0");
            fragmentList.add(fragment);

            fragment = DiscoverFragment.newInstance("行程", "1");
            fragmentList.add(fragment);

            fragment = ShelfFragment.newInstance("消息", "2");
            fragmentList.add(fragment);

            fragment = MeFragment.newInstance("我的", "3");
            fragmentList.add(fragment);
        }

        mSectionsPagerAdapter = new SectionsPagerAdapter(mFragmentMgr);
        mBinding.vpMainContainer.setAdapter(mSectionsPagerAdapter);
        // Keeps one page on each side of the current one attached; the adapter detaches pages
        // farther away and reattaches them when they are shown again.
        mBinding.vpMainContainer.setOffscreenPageLimit(1);
        mBinding.vpMainContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and switchFragment end here, so the title and currentId follow the
                // page whatever moved it; for example, reaching position 2 shows titleList[2] and
                // marks tab 2.
                setPageTitle(titleList.get(position));
                mBinding.setCurrentId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The title for page 0 is set directly instead of being left to the page listener.
        mBinding.vpMainContainer.setCurrentItem(0);
        setPageTitle(titleList.get(0));
        mSectionsPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The four tab ids map to positions 0 to 3; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_fast_start:
                quickStart();
                break;
            case R.id.rl_tab_home:
                switchFragment(0);
                break;
            case R.id.rl_tab_discover:
                switchFragment(1);
                break;
            case R.id.rl_tab_shelf:
                switchFragment(2);
                break;
            case R.id.rl_tab_me:
                switchFragment(3);
                break;
        }
    }

    private void quickStart() {
        if (roomRequest == null) {
            roomRequest = SmartRequest.getInstance().getRequest(RequestRoom.class);
        }

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getPublicInfo().toString());
        // bindUntilEvent ties the whole chain to this activity. The call runs on an io thread, and
        // the first reply comes back to the main thread before the dialog hooks.
        roomRequest.quickStart(body)
                .compose(MainActivity.this.<JsonObject>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This runs on the thread that called subscribe, the click handler's main
                        // thread, so the dialog is shown on the UI thread.
                        quickDisposable = disposable;
                        showProgressDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally sits above flatMap, so the dialog closes when the quick-start
                        // call ends, fails or is disposed, not when the detail request ends.
                        closeProgressDialog();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<JsonObject, ObservableSource<RoomDetailBean>>() {
                    @Override
                    public ObservableSource<RoomDetailBean> apply(JsonObject jsonObject) throws Exception {
                        // Runs on an io thread because of the observeOn above. The room id from
                        // the first reply becomes the only field of the detail request body built
                        // by getJsonObject.
                        String roomId = jsonObject.get(HttpMessage.KEY_ROOMID).getAsString();
                        if (roomId != null) {
                            HashMap<String, Object> param = new HashMap<>();
                            param.put("roomId", roomId);
                            RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getJsonObject(param, true).toString());
                            // flatMap subscribes to the detail request, and its RoomDetailBean is
                            // what reaches the consumer below.
                            return roomRequest.getDetail(body);
                        } else {
                            quickDisposable.dispose();
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RoomDetailBean>() {
                               @Override
                               public void accept(RoomDetailBean roomDetailBean) throws Exception {
                                   // A detail whose result is not RSP_SUCCEED is dropped without a
                                   // toast or navigation.
                                   if (HttpMessage.RSP_SUCCEED.equals(roomDetailBean.getResult())) {
                                       // The detail is handed over through the PersistentData
                                       // singleton; the intent carries at most the via flag.
                                       PersistentData.getInstance().roomDetail = roomDetailBean;
                                       Intent intent = new Intent(MainActivity.this, RoomActivity.class);

                                       String userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
                                       String playerInGame = roomDetailBean.getPlayerInGame();
                                       // There are three cases. If the current user is the player
                                       // in game, via is VIA_RECOVER. If nobody is in game (null
                                       // or empty), via is VIA_NORMAL. If another user is in game,
                                       // no via extra is added.
                                       if (playerInGame != null && !playerInGame.isEmpty()) {
                                           if (playerInGame.equals(userId)) {
                                               intent.putExtra("via", RoomActivity.VIA_RECOVER);
                                           }
                                       } else {
                                           intent.putExtra("via", RoomActivity.VIA_NORMAL);
                                       }

                                       Switcher.switchToActivity(MainActivity.this, intent);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors from either request or from the flatMap step end here
                                   // with a log entry and a toast saying the room details could
                                   // not be fetched.
                                   SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                                   SmartToast.showCancelableToast("获取房间详情失败");
                               }
                           }
                );
    }

    private void switchFragment(int pos) {
        // Tapping the tab already shown does nothing. Otherwise the pager jumps without the slide
        // animation, and onPageSelected then updates the title.
        if (mBinding.getCurrentId() != pos) {
            mBinding.setCurrentId(pos);
            mBinding.vpMainContainer.setCurrentItem(pos, false);
        }
    }

    /**
     * Serves the prebuilt fragments from fragmentList by position, so its count is always
     * fragmentList's size.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its manager has no fragment for that
            // position yet, so each instance here is added once and reattached afterwards.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns labels such as "PageTitle2"; the title bar takes its text from titleList
            // instead.
            return "PageTitle" + position;
        }

        private String getTitle(int position) {

            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
            // Each page the pager creates or reattaches is also shown in its own committed
            // transaction on the activity's manager, the same one passed to this adapter.
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }
    }
}
