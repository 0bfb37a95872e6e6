/*
 * Shows a two-column grid of rooms with a banner pager as its header. Each resume, and each
 * pull-to-refresh, fetches the banner list and the room list together, and the banner advances by
 * itself every four seconds while the fragment is resumed. Tapping a room fetches its detail and
 * then opens RoomActivity. Fetched lists and details are kept in the PersistentData singleton, and
 * click positions index into those lists. initViewPager must run before initListView, because the
 * list uses the banner view as its header.
 */
package com.zenvirex.remotefetcher.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.adapter.BannerAdapter;
import com.zenvirex.remotefetcher.adapter.RoomAdapter;
import com.zenvirex.remotefetcher.databinding.FrgHomeBinding;
import com.zenvirex.remotefetcher.databinding.LayoutBannerContainerBinding;
import com.zenvirex.remotefetcher.model.AdBean;
import com.zenvirex.remotefetcher.model.AdListBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomBean;
import com.zenvirex.remotefetcher.model.RoomListBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestRoom;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.support.Switcher;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment {
    private FrgHomeBinding mBinding;
    RoomAdapter roomAdapter;
    BannerAdapter bannerAdapter;
    LayoutBannerContainerBinding containerBinding;
    GridLayoutManager gridLayoutManager;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    LoadMoreWrapper mLoadMoreWrapper;
    MarginDecoration marginDecoration;
    CircleNavigator circleNavigator;
    /**
     * Created lazily by whichever of getRoomList or getRoomDetail runs first, then reused.
     */
    RequestRoom roomRequest;
    /**
     * Number of banners from the last successful banner response. It stays 0 until one arrives,
     * which makes autoScroll skip its step.
     */
    int bannerLength = 0;

    /**
     * Puts both strings in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the base-class field because initViewPager later inflates the banner header with
        // the same inflater.
        mInflater = inflater;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_home, container, false);
        initController();
        return mBinding.getRoot();
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        initViewPager();
    }

    /**
     * Inflates the banner container with no parent so it can later be handed to the header wrapper
     * as a free-standing view. Dots and pager are linked both ways: tapping a dot moves the pager,
     * and ViewPagerHelper moves the dots as pages change.
     */
    private void initViewPager() {
        containerBinding = DataBindingUtil.inflate(mInflater, R.layout.layout_banner_container, null, false);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setOnClickListener(view -> {
            // The banner index travels as a view tag and is looked up in the shared banner list.
            // The click only shows a toast with the target and index.
            int pos = (int)view.getTag(R.id.index_banner);
            AdBean adBean = PersistentData.getInstance().getBanner(pos);
            SmartToast.showCancelableToast(adBean.getTarget() + " " + pos);
        });
        circleNavigator = new CircleNavigator(getActivity());
        circleNavigator.setCircleColor(Color.LTGRAY);
        circleNavigator.setCircleClickListener(index -> containerBinding.vpHomeBanner.setCurrentItem(index));
        containerBinding.magicIndicatorBanner.setNavigator(circleNavigator);
        ViewPagerHelper.bind(containerBinding.magicIndicatorBanner, containerBinding.vpHomeBanner);
        containerBinding.vpHomeBanner.setAdapter(bannerAdapter);
    }

    /**
     * Reads containerBinding.getRoot(), so initViewPager must already have run or adding the
     * header fails. RoomAdapter is wrapped in a HeaderAndFooterWrapper so the banner scrolls as
     * the grid's first item. This is why change notifications go to the wrapper, not to
     * roomAdapter.
     */
    @Override
    protected void initListView() {
        super.initListView();
        roomAdapter = new RoomAdapter();
        roomAdapter.setOnClickListener(view -> {
            // The tag holds the room's index in the shared room list, which getRoomDetail resolves
            // back to a RoomBean.
            int position = (int) view.getTag(R.id.index_room);
            getRoomDetail(position);
        });
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        marginDecoration = new MarginDecoration(getActivity(), 2, 3);
        mBinding.rvHomeRoom.setLayoutManager(gridLayoutManager);
        mBinding.rvHomeRoom.addItemDecoration(marginDecoration);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(roomAdapter);
        mHeaderAndFooterWrapper.addHeaderView(containerBinding.getRoot());
        mBinding.rvHomeRoom.setAdapter(mHeaderAndFooterWrapper);
        mBinding.srlRoomRefresh.setColorSchemeResources(R.color.colorRefresh1,
                R.color.colorRefresh2,
                R.color.colorRefresh3,
                R.color.colorRefresh4);
        // The reload is posted through a Handler so it runs after the refresh listener returns.
        // The banner is redrawn at once with the data already held, before the new response
        // arrives.
        mBinding.srlRoomRefresh.setOnRefreshListener(() -> new Handler().post(()->{
            getRoomList();
            bannerAdapter.notifyDataSetChanged();
        }));
    }

    private void autoScroll() {
        // Ticks every 4 seconds, starting 4 seconds after subscription. The timer is disposed on
        // PAUSE and onResume starts a new one, so at most one runs per resume.
        Observable.interval(4, 4, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(bannerLength > 0) {
                        // Wraps to the first page: with 3 banners and current item 2, (2 + 1) % 3
                        // = 0. The bannerLength > 0 check above keeps this from dividing by zero.
                        int pos = (containerBinding.vpHomeBanner.getCurrentItem() + 1) % bannerLength;
                        containerBinding.vpHomeBanner.setCurrentItem(pos);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        autoScroll();
        // Both lists are reloaded every time the fragment becomes visible again.
        getRoomList();
    }

    private void getRoomList() {
        if(roomRequest == null) {
            roomRequest = SmartRequest.getInstance().getRequest(RequestRoom.class);
        }
        // Both requests send the same JSON body built from the stored user info.
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getUserInfo());
        Observable<AdListBean> bannerObservable = roomRequest.getBanner(body).subscribeOn(Schedulers.io());
        Observable<RoomListBean> roomListObservable = roomRequest.getRoomList(body).subscribeOn(Schedulers.io());
        // The two requests run at the same time on io threads, and their results may arrive in
        // either order, so the consumer sorts them by type. The stream is disposed on STOP.
        // doFinally stops the refresh spinner and closes the progress dialog on completion, on
        // error and on disposal.
        Observable.merge(roomListObservable, bannerObservable)
                  .compose(bindUntilEvent(FragmentEvent.STOP))
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnSubscribe(disposable -> showProgressDialog())
                  .doFinally(()->{
                      mBinding.srlRoomRefresh.setRefreshing(false);
                      closeProgressDialog();
                      SmartLog.d(TAG, "roomRequest", "finally");
                  }) // 请求完成回调
                  .subscribe(object -> {
                        if(object instanceof RoomListBean) {
                            RoomListBean roomListBean = (RoomListBean)object;
                            if(HttpMessage.RSP_SUCCEED.equals(roomListBean.getResult())) {
                                // Replaces the shared room list and then notifies the wrapper, so
                                // positions stay shifted by the header row.
                                PersistentData.getInstance().roomList = roomListBean.getRooms();
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                mBinding.srlRoomRefresh.setRefreshing(false);
                            } else {
                                // A non-success result is only logged, and the old list stays on
                                // screen.
                                SmartLog.e(TAG, roomListBean.getResult());
                            }
                        } else if(object instanceof AdListBean){
                            AdListBean adListBean = (AdListBean)object;
                            if(HttpMessage.RSP_SUCCEED.equals(adListBean.getResult())) {
                                PersistentData.getInstance().bannerList = adListBean.getAds();
                                // The banner count, the adapter refresh and the number of dots are
                                // updated together so the auto-scroll wrap and the indicator match
                                // the new banners.
                                bannerLength = adListBean.getAds().size();
                                bannerAdapter.notifyDataSetChanged();
                                circleNavigator.setCircleCount(adListBean.getAds().size());
                            } else {
                                SmartLog.e(TAG, adListBean.getResult());
                            }
                        }

                  }, throwable -> {
                    // A failure in either request ends the merged stream, so a banner failure also
                    // shows the room-list failure toast.
                    throwable.printStackTrace();
                    SmartLog.e(TAG, "roomRequest", throwable.toString());
                    SmartToast.showCancelableToast("获取房间列表失败");
                  });

    }

    /**
     * pos indexes the shared room list. The room id is wrapped by getJsonObject(param, true) into
     * the request JSON. A non-success result does nothing, and a network error only logs and
     * toasts.
     */
    private void getRoomDetail(int pos) {
        RoomBean room = PersistentData.getInstance().getRoom(pos);
        HashMap<String, Object> param = new HashMap<>();
        param.put("roomId", room.getId());
        if(roomRequest == null) {
            roomRequest = SmartRequest.getInstance().getRequest(RequestRoom.class);
        }
        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(param, true).toString());
        roomRequest.getDetail(body).compose(bindUntilEvent(FragmentEvent.STOP))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnSubscribe(disposable -> showProgressDialog())
                                            .doFinally(()-> closeProgressDialog())
                                            .subscribe(roomDetailBean -> {
                                                if(HttpMessage.RSP_SUCCEED.equals(roomDetailBean.getResult())) {
                                                    // The detail is stored in the shared PersistentData
                                                    // before the activity is started.
                                                    PersistentData.getInstance().roomDetail = roomDetailBean;
                                                    Intent intent = new Intent(getActivity(), RoomActivity.class);
                                                    String userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
                                                    String playerInGame = roomDetailBean.getPlayerInGame();
                                                    // Chooses the "via" extra. If nobody is in the game
                                                    // it is VIA_NORMAL. If the stored user id is the
                                                    // player in the game it is VIA_RECOVER. If another
                                                    // player is in the game, no "via" extra is set, but
                                                    // the activity is still started.
                                                    if(playerInGame == null || playerInGame.isEmpty()) {
                                                        intent.putExtra("via", RoomActivity.VIA_NORMAL);
                                                    } else if(playerInGame.equals(userId)) {
                                                        intent.putExtra("via", RoomActivity.VIA_RECOVER);
                                                    }
                                                    Switcher.switchToActivity(getActivity(), intent);
                                                }
                                            }, throwable -> {
                                                SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                                                SmartToast.showCancelableToast("获取房间详情失败");
                                            });
    }

}
