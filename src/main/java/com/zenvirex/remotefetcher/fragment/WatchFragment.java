/*
 * Runs a live room's watching screen: it plays the room's video stream, shows the toy pictures,
 * recent records and chat messages, and drives a single start button through play, reserve, watch
 * and countdown states. onCreate reads the host RoomActivity's room detail to pick the first
 * state, and onCreateView binds the layout and lists. From onResume on, IM events from the
 * activity update the queue count and state. Button taps call reserveGame or unReserveGame, whose
 * server replies either start play through the interaction listener or send IM join/leave
 * requests. startReserveCountDown is called from outside to begin the countdown state, which
 * resets to play when it ends.
 */
package com.zenvirex.remotefetcher.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.activity.TopUpActivity;
import com.zenvirex.remotefetcher.adapter.MessageAdapter;
import com.zenvirex.remotefetcher.adapter.RecentRecordAdapter;
import com.zenvirex.remotefetcher.adapter.ToyImageAdapter;
import com.zenvirex.remotefetcher.databinding.FrgWatchBinding;
import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestGame;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.util.UtilsScreen;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.zenvirex.remotefetcher.widget.TopUpDialog;
import com.tencent.rtmp.TXLivePlayer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The four STATUS_ values select both the button text in changeButtonText and its background
 * image; currentStatus is shared by onClick, subscribeRoom and the countdown, all of which run on
 * the main thread.
 */
public class WatchFragment extends BaseFragment implements View.OnClickListener {
    public static final int STATUS_PLAY = 0;
    public static final int STATUS_RESERVE = 1;
    public static final int STATUS_WATCH = 2;
    public static final int STATUS_TICK = 3;
    RoomDetailBean roomDetail;
    FrgWatchBinding mBinding;
    /**
     * Height passed in as the second argument and handed to the layout binding; it stays 0 when
     * that argument is null or empty.
     */
    int containerHeight = 0;
    boolean isInputHidden = true;
    boolean isMessageHidden = false;
    TXLivePlayer mLivePlayer;
    int currentStatus = STATUS_PLAY;
    ToyImageAdapter toyImageAdapter;
    RecentRecordAdapter recordAdapter;
    MessageAdapter messageAdapter;
    MarginDecoration marginDecoration;
    RequestGame gameRequest;
    Disposable reserveDisposable;
    CommonService commonService;
    Disposable commonDisposable = null;
    /**
     * In the reserve state this holds the user's position in the queue (1-based); in the other
     * states it holds the queue length reported by the server.
     */
    int queueNum;
    /**
     * Stream URL taken from the first argument; onResume starts playback with it.
     */
    String videoUrl;
    TopUpDialog topUpDialog;
    RoomActivity roomActivity;

    //倒计时
    Disposable mDisposable;
    /**
     * Remaining seconds shown on the button; it starts at DEF_TICK and is decremented before each
     * display, so the visible values run from DEF_TICK - 1 down to 0.
     */
    private int curTick;
    private int DEF_TICK = 8;
    SpannableStringBuilder ssb;

    /**
     * The first argument is read in onCreate as the video URL and the second as the container
     * height in a form Integer.parseInt accepts.
     */
    public static WatchFragment newInstance(String param1, String param2) {
        WatchFragment fragment = new WatchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the host is a RoomActivity: the cast throws ClassCastException otherwise, and
        // the room detail, queue and services are all read from it.
        roomActivity = (RoomActivity) getActivity();

        roomDetail = roomActivity.getRoomDetail();
        String queueRoomId = roomDetail.getQueueRoomId();
        queueNum = roomDetail.getQueueNum();
        //判断当前抓取状态
        if (roomActivity.getRoomId().equals(queueRoomId)) {
            currentStatus = STATUS_RESERVE;
        } else if (queueNum > 0) {
            //后面还有人等待，观看中
            currentStatus = STATUS_WATCH;
        } else {
            currentStatus = STATUS_PLAY;
        }

        videoUrl = getArguments().getString(ARG_PARAM1);
        String param2 = getArguments().getString(ARG_PARAM2);
        if (param2 != null && !param2.isEmpty()) {
            // A non-numeric height string would throw NumberFormatException here.
            containerHeight = Integer.parseInt(param2);
        }
    }

    //改变抓取按钮文字
    private SpannableStringBuilder changeButtonText(int type, int num) {
        ssb = new SpannableStringBuilder();
        switch (type) {
            case STATUS_PLAY:
                ssb.append("开始抓娃娃");
                ssb.append("\n");
                ssb.append("前边还有");
                // The play label always shows zero people ahead, whatever num is passed.
                ssb.append("" + 0);
                ssb.append("人");
                ssb.setSpan(new TextAppearanceSpan(masterActivity.getApplicationContext(), R.style.SsbTextMaster),
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case STATUS_RESERVE:
                ssb.append("取消预约");
                ssb.append("\n");
                ssb.append("前边还有");
                ssb.append("" + num);
                ssb.append("人");
                ssb.setSpan(new TextAppearanceSpan(masterActivity.getApplicationContext(), R.style.SsbTextMaster),
                        0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case STATUS_WATCH:
                ssb.append("预约抓娃娃");
                ssb.append("\n");
                ssb.append("前边还有");
                ssb.append("" + num);
                ssb.append("人");
                ssb.setSpan(new TextAppearanceSpan(masterActivity.getApplicationContext(), R.style.SsbTextMaster),
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case STATUS_TICK:
                ssb.append("开始(");
                ssb.append("" + num);
                ssb.append(")");
                // For a one-digit count the tick text is exactly five characters (three before the
                // digit, one after), so the span covers all of it; the countdown only passes 7
                // down to 0.
                ssb.setSpan(new TextAppearanceSpan(masterActivity.getApplicationContext(), R.style.SsbTextMaster),
                        0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return ssb;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_watch, container, false);

        mBinding.setContainerHeight(containerHeight);
        mBinding.setControllerHeight(UtilsScreen.dip2px(getActivity(), 128));
        mBinding.tvWatchStart.setOnClickListener(this);
        mBinding.ivWatchTopUp.setOnClickListener(this);
        mBinding.ivWatchSend.setOnClickListener(this);

        // Text and background are set separately; the tick state has no background case here
        // because onCreate never selects it.
        mBinding.tvWatchStart.setText(changeButtonText(currentStatus, queueNum));

        switch (currentStatus) {
            case STATUS_PLAY:
                mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_button);
                break;
            case STATUS_RESERVE:
            case STATUS_WATCH:
                mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_reserve);
                break;
        }

        mBinding.setCheckPos(0);
        // checkPos 0 shows the toy pictures and 1 the room details; the layout binding reads this
        // index.
        mBinding.rgRoomChoice.setOnCheckedChangeListener((rg, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_room_toy: {
                    mBinding.setCheckPos(0);
                    break;
                }
                case R.id.rb_room_detail: {
                    mBinding.setCheckPos(1);
                    break;
                }
            }
        });

        mBinding.setHideInput(isInputHidden);
        mBinding.ivWatchInputToggle.setOnClickListener(this);
        mBinding.setHideMessage(isMessageHidden);
        mBinding.ivWatchMessageToggle.setOnClickListener(this);

        mBinding.setWatcherNum(roomDetail.getNum());
        // The message list and the watcher and player data are objects held by the activity and
        // bound directly, so updates made there show after the adapters or bindings are notified.
        mBinding.setMessageQueue(roomActivity.getMessageQueue());
        mBinding.setWatchers(roomActivity.getWatchers());
        mBinding.setPlayer(roomActivity.getPlayer());
        mBinding.setCost(roomDetail.getRoom().getPrice());
        mBinding.setUser(PersistentData.getInstance().getUser());

        initListView();
        initTxVideo();

        return mBinding.getRoot();
    }

    @Override
    protected void initListView() {
        super.initListView();
        RoomDetailBean roomDetailBean = roomActivity.getRoomDetail();

        //商品图片列表
        toyImageAdapter = new ToyImageAdapter();
        toyImageAdapter.setDataList(roomDetailBean.getPicList());
        mBinding.rvRoomToy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvRoomToy.setAdapter(toyImageAdapter);

        //游戏记录
        recordAdapter = new RecentRecordAdapter();
        recordAdapter.setDataList(roomDetailBean.getRecentRecords());
        marginDecoration = new MarginDecoration(getActivity(), 0, 1);
        mBinding.rvRoomRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvRoomRecord.addItemDecoration(marginDecoration);
        mBinding.rvRoomRecord.setAdapter(recordAdapter);

        //弹幕信息
        messageAdapter = new MessageAdapter(roomActivity.getMessageQueue());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // With reverse layout the first item in the queue is drawn at the bottom of the list.
        linearLayoutManager.setReverseLayout(true);
        mBinding.rvWatchMessage.setLayoutManager(linearLayoutManager);
        mBinding.rvWatchMessage.addItemDecoration(new MarginDecoration(getActivity(), 0, 3));
        mBinding.rvWatchMessage.setAdapter(messageAdapter);

        // Music starts here rather than in onCreate because it must wait for the activity's
        // service, which startMusic polls for.
        startMusic();
    }

    //背景音乐
    private void startMusic() {
        // Checks every 100 ms until the activity has a CommonService, then plays the watching
        // music once and disposes its own subscription to stop polling; the destroy binding ends
        // the polling if the service never appears.
        Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> commonDisposable = disposable)
                .subscribe(count -> {
                    commonService = roomActivity.getCommonService();
                    if (commonService != null) {
                        commonService.playMusic(CommonService.MUSIC_LOOK);
                        commonDisposable.dispose();
                    }
                });
    }

    //初始化视频
    private void initTxVideo() {
        mLivePlayer = new TXLivePlayer(getActivity());
        mLivePlayer.setPlayerView(mBinding.txWatchVideo);
    }

    private void subscribeRoom() {
        // Local user id compared against queue members and against the user in install events.
        String localId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
        roomActivity.getImObservable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Dispatches on msgType: message refreshes the chat list, memberList
                    // recomputes the queue, install marks the device as taken; other types are
                    // ignored.
                    String action = result.get("msgType").getAsString();
                    if ("message".equals(action)) {
                        messageAdapter.notifyDataSetChanged();
                    } else if ("memberList".equals(action)) {
                        Gson gson = new Gson();
                        JsonArray member = result.get("memberList").getAsJsonArray();
                        List<String> memberList = gson.fromJson(member, new TypeToken<List<String>>() {
                        }.getType());

                        // During the countdown the button belongs to the countdown, so queue
                        // updates are not shown.
                        if (currentStatus != STATUS_TICK) {
                            if (currentStatus == STATUS_RESERVE) {
                                // Finds the user's 1-based position; for members [a, me, b]
                                // queueNum becomes 2. If the user isn't listed, queueNum keeps its
                                // old value.
                                for (int i = 0; i < memberList.size(); i++) {
                                    String id = memberList.get(i);
                                    if (id.equals(localId)) {
                                        queueNum = i + 1;
                                        break;
                                    }
                                }
                            } else {
                                // Outside reserve, an empty queue means the user can play now, and
                                // any other length becomes the count of people ahead.
                                if (memberList.size() < 1) {
                                    currentStatus = STATUS_PLAY;
                                    mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_button);
                                } else {
                                    currentStatus = STATUS_WATCH;
                                    mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_reserve);
                                }
                                queueNum = memberList.size();
                            }
                            mBinding.tvWatchStart.setText(changeButtonText(currentStatus, queueNum));
                        }
                    } else if ("install".equals(action)) {
                        // Someone is now on the device, so the count shown is at least one.
                        if (queueNum == 0) {
                            queueNum = 1;
                        }
                        String userId = result.get("userid").getAsString();
                        // Only another user's install moves this screen to watch; the local user's
                        // own install changes nothing but the count.
                        if (!localId.equals(userId)) {
                            currentStatus = STATUS_WATCH;
                            mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_reserve);
                            mBinding.tvWatchStart.setText(changeButtonText(currentStatus, queueNum));
                        }
                    }
                });
    }

    /**
     * Marks this room as reserved before the request, so that the mark is cleared again on error
     * or when play starts immediately.
     */
    private void reserveGame() {
        //设定预约房间
        PersistentData.getInstance().setReserveRoom();

        if (gameRequest == null) {
            gameRequest = SmartRequest.getInstance().getRequest(RequestGame.class);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_ROOMID, roomActivity.getRoomId());
        params.put(HttpMessage.KEY_DEVICEID, roomActivity.getRoomDeviceId());
        RequestBody requestBody = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(params, true).toString());

        // A start reply means the device is free: the reserve mark is dropped and the host is told
        // to play. Any other reply means the user is queued, and an IM join request updates the
        // queue for everyone.
        gameRequest.reserveGame(requestBody)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    reserveDisposable = disposable;
                    masterActivity.showProgressDialog();
                })
                .doFinally(() -> masterActivity.closeProgressDialog())
                .doOnError(throwable -> {
                    reserveDisposable.dispose();
                    PersistentData.getInstance().clearReserveRoom();
                    SmartToast.showCancelableToast("预约失败");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    String type = result.get(HttpMessage.KEY_TYPE).getAsString();
                    if (HttpMessage.VAL_START.equals(type)) {
                        PersistentData.getInstance().clearReserveRoom();
                        sendAction(RoomActivity.ACTION_PLAY);
                    } else {
                        //发送im请求，改变队列状态
                        ImEvent.Request imRequest = new ImEvent.Request(ImEvent.REQ_JOIN, "");
                        roomActivity.getImService().sendImRequest(imRequest);
                        masterActivity.closeProgressDialog();
                        reserveDisposable.dispose();
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Clears the reserve mark at once, before the server confirms; onClick has already switched
     * the button to watch.
     */
    private void unReserveGame() {

        PersistentData.getInstance().clearReserveRoom();

        if (gameRequest == null) {
            gameRequest = SmartRequest.getInstance().getRequest(RequestGame.class);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_ROOMID, roomActivity.getRoomId());
        params.put(HttpMessage.KEY_DEVICEID, roomActivity.getRoomDeviceId());
        RequestBody requestBody = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON),
                HttpMessage.getWrapper().getJsonObject(params, true).toString());

        gameRequest.unReserveGame(requestBody)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    masterActivity.showProgressDialog();
                })
                .doFinally(() -> masterActivity.closeProgressDialog())
                .doOnError(throwable -> {
                    SmartLog.e(TAG, SmartLog.getStackTraceString(throwable));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    SmartLog.d(TAG, "取消预约成功");
                    //发送im请求，改变队列状态
                    ImEvent.Request imRequest = new ImEvent.Request(ImEvent.REQ_LEAVE, "");
                    roomActivity.getImService().sendImRequest(imRequest);
                }, throwable -> {
                    // doOnError above has logged it.
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the stream when the fragment leaves the foreground; onResume resumes it and calls
        // startPlay again.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        toyImageAdapter.notifyDataSetChanged();
        // Subscribes to IM events on each resume; every subscription lasts until destroy.
        subscribeRoom();
        if (mLivePlayer != null) {
            mLivePlayer.resume();
            // An empty or null URL is only logged; startPlay is still called with it.
            if (videoUrl == null || videoUrl.isEmpty()) {
                SmartLog.e(TAG, "VideoUrl is null !");
            }
            mLivePlayer.startPlay(videoUrl, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            // Stops playback and releases the player before the video view itself is destroyed.
            mLivePlayer.stopPlay(true);
        }
        mBinding.txWatchVideo.onDestroy();
    }

    private void showTopUpDialog() {
        try {
            // The dialog is created from its class, so the builder's reflective exceptions are
            // caught here and only printed, leaving no dialog shown.
            topUpDialog = new SmartDialog.DialogBuilder(getActivity())
                    .setNoTitle(true)
                    .setTransparent(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setHeightDip(300)
                    .setWidthDip(120)
                    .setListener(this)
                    .setSupportFragmentManager(getChildFragmentManager())
                    .create(TopUpDialog.class);
            topUpDialog.show();
        } catch (IllegalAccessException illegalEx) {
            illegalEx.printStackTrace();
        } catch (java.lang.InstantiationException instantiationEx) {
            instantiationEx.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Positive button of the top-up dialog and the top-up icon both open the top-up
            // screen.
            case R.id.btn_dialog_positive:
                roomActivity.jumpTo(TopUpActivity.class);
                break;
            case R.id.iv_watch_top_up:
                roomActivity.jumpTo(TopUpActivity.class);
                break;
            case R.id.tv_watch_start:
                // Tapping while reserved cancels; the text update after the branches then shows
                // the watch label.
                if (currentStatus == STATUS_RESERVE) {
                    //取消预约
                    currentStatus = STATUS_WATCH;
                    mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_reserve);
                    unReserveGame();
                } else if (currentStatus == STATUS_TICK) {
                    // During the countdown a tap reopens RoomActivity marked as coming from a
                    // reservation; auto-leave is turned off first so that finishing the current
                    // activity does not leave the room.
                    Intent intent = new Intent(roomActivity, RoomActivity.class);
                    intent.putExtra("via", RoomActivity.VIA_RESERVE);
                    roomActivity.setAutoLeave(false);
                    roomActivity.jumpToAndFinishItself(RoomActivity.class, intent);
                } else {
                    int balance = PersistentData.getInstance().getUser().getBalanceInteger();
                    int price = roomActivity.getRoomDetail().getRoom().getPrice();
                    // With balance 5 and price 10 the top-up dialog opens and the break skips the
                    // text update and the request.
                    if (balance < price) {
                        showTopUpDialog();
                        break;
                    }
                    // Plays directly only when nobody is queued and no player is on the device
                    // (empty user id); otherwise the tap becomes a reservation. Either way
                    // reserveGame lets the server decide.
                    if (queueNum == 0 && (roomActivity.getPlayer().getUserid().equals(""))) {
                        currentStatus = STATUS_PLAY;
                        mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_button);
                    } else {
                        //预约
                        currentStatus = STATUS_RESERVE;
                        mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_reserve);
                    }
                    reserveGame();
                }
                mBinding.tvWatchStart.setText(changeButtonText(currentStatus, queueNum));
                break;
            case R.id.iv_watch_input_toggle:
                isInputHidden = !isInputHidden;
                mBinding.setHideInput(isInputHidden);
                break;
            case R.id.iv_watch_message_toggle:
                isMessageHidden = !isMessageHidden;
                mBinding.setHideMessage(isMessageHidden);
                break;
            case R.id.iv_watch_send:
                //发送弹幕
                String msg = mBinding.etWatchMessage.getText().toString().trim();
                mBinding.etWatchMessage.setText("");
                if (msg.length() > 0) {
                    roomActivity.sendMessage(msg);
                    messageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    /**
     * Reports to the host through the interaction listener with this fragment's TAG and an empty
     * payload; it does nothing when no listener is attached.
     */
    private void sendAction(int action) {
        if (interactionListener != null) {
            interactionListener.onFragmentInteraction(TAG, action, "");
        }
    }

    //开始游戏倒计时
    public void startReserveCountDown() {
        currentStatus = STATUS_TICK;
        mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_button);
        curTick = DEF_TICK;

        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(DEF_TICK)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mDisposable = disposable)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mDisposable = null;
                    currentStatus = STATUS_PLAY;
                    mBinding.tvWatchStart.setBackgroundResource(R.mipmap.bg_watch_button);
                    mBinding.tvWatchStart.setText(changeButtonText(currentStatus, queueNum));
                })
                .subscribe(count -> mBinding.tvWatchStart.setText(changeButtonText(STATUS_TICK, --curTick)));
    }
}
