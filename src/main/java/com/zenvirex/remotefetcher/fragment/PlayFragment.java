/*
 * Runs the player's side of a remote game room. It asks the server to start a game, then moves
 * through a coin insert, a countdown dialog, a timed play round and a wait for the result. The
 * joystick and GO button send their commands through the hosting RoomActivity. Video of the
 * machine comes from an Agora RTC channel named by the group id, and it is set up only after the
 * first successful start request. IM events for the local user update the chat, end the wait for a
 * result, and then either restart the game or show a result dialog whose buttons quit to watch
 * mode or play again. The shared fields gameLength, gameCount and the disposables link these
 * steps, so their values decide which path the next step takes.
 */
package com.zenvirex.remotefetcher.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.adapter.MessageAdapter;
import com.zenvirex.remotefetcher.databinding.FrgPlayBinding;
import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.model.User;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.retrofit.RequestGame;
import com.zenvirex.remotefetcher.retrofit.RequestUser;
import com.zenvirex.remotefetcher.retrofit.SmartRequest;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.view.MarginDecoration;
import com.zenvirex.remotefetcher.view.RockerView;
import com.zenvirex.remotefetcher.websocket.WsMessage;
import com.zenvirex.remotefetcher.widget.CountDownDialog;
import com.zenvirex.remotefetcher.widget.ResultDialog;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 游戏界面
 */
public class PlayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView; every timer and IM handler writes to it, so those must run only
     * after the view exists.
     */
    FrgPlayBinding mBinding;
    MessageAdapter messageAdapter;

    RoomActivity roomActivity;
    RoomDetailBean roomDetail;
    /**
     * Stays null until startMusic's polling loop finds the activity's bound service; the later
     * playSound calls assume that has already happened.
     */
    CommonService commonService;

    RequestGame gameRequest;
    RequestUser userRequest;

    /**
     * Handles for the running timers, kept so that a server reply or a click can stop a countdown
     * before it completes; each is set back to null when its timer completes.
     */
    Disposable gameDisposable, resultDisposable, commonDisposable, totalGameDisposable;
    /**
     * Countdown shown after a coin is inserted; when it finishes, it re-enables the controls and
     * starts the play round.
     */
    CountDownDialog tickDialog;
    ResultDialog resultDialog;

    private RtcEngine mRtcEngine;
    private final String APP_ID_RELEASE = "YOUR_AGORA_APP_ID";

    /**
     * Group id from ARG_PARAM1, used as the Agora channel name.
     */
    String groupId;
    String via;
    String agoraKey;

    /**
     * Counts start requests already handled by the sound logic; the first call to startMusic sees
     * zero and waits for the service. It is reset in onStop.
     */
    int gameCount = 0;

    boolean isMessageHidden = true;

    int gameType = 0;
    /**
     * Sentinel: -100 means the first start request still has to read the time left and set up
     * video; -200 (set by the play-again button) means only the time left and its countdown are
     * refreshed. Any other value skips both.
     */
    int gameLength=-100;

    int curGameTick, curResultTick;


    /**
     * Lengths in seconds of the play round and of the wait for a result.
     */
    int DEF_GAME_TICK = 30, DEF_RESULT_TICK = 15;

    /**
     * param1 becomes groupId and param2 becomes via once onCreate reads the arguments.
     */
    public static PlayFragment newInstance(String param1, String param2) {
        PlayFragment fragment = new PlayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room detail must already be loaded in the activity, because gameType is read from it
        // straight away.
        roomActivity = (RoomActivity) getActivity();
        roomDetail = roomActivity.getRoomDetail();

        groupId = getArguments().getString(ARG_PARAM1);

        via = getArguments().getString(ARG_PARAM2);
        gameType = roomDetail.getRoom().getGameType();

        // The websocket connection is requested here and closed in onDestroy, so it lasts for the
        // fragment's whole life.
        doWsConnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        //init bindings
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.frg_play, container, false);
        mBinding.rockerPlayCtrl.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // Stick presses and releases both send STOP, so the machine halts between moves and
        // whenever the stick is let go.
        mBinding.rockerPlayCtrl.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {

            @Override
            public void onStart() {
                sendAction(WsMessage.CMD_STOP);
            }

            @Override
            public void direction(RockerView.Direction direction) {
                getDirection(direction);
            }

            @Override
            public void onFinish() {
                sendAction(WsMessage.CMD_STOP);
            }
        });
        mBinding.tvPlayGo.setOnClickListener(this);

        mBinding.setWatcherNum(roomDetail.getNum());

        mBinding.setWatchers(roomActivity.getWatchers());

        mBinding.setPlayer(roomActivity.getPlayer());

        mBinding.setHideMessage(isMessageHidden);
        mBinding.ivPlayMessageToggle.setOnClickListener(this);

        mBinding.setGameType(gameType);

        // The start request is sent as soon as the view is built; its reply drives the whole
        // round.
        startGame();

        initListView();
        return mBinding.getRoot();
    }


    @Override
    protected void initListView() {
        super.initListView();
        messageAdapter = new MessageAdapter(roomActivity.getMessageQueue());
        //实例化LinearLayoutManager必须传一个参数，上下文，一般传Activity
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout puts the first entry of the shared queue at the bottom of the list.
        linearLayoutManager.setReverseLayout(true);
        mBinding.rvPlayMessage.setLayoutManager(linearLayoutManager);
        mBinding.rvPlayMessage.addItemDecoration(new MarginDecoration(getActivity(), 0, 3));
        mBinding.rvPlayMessage.setAdapter(messageAdapter);

    }

    private void startMusic(boolean isPlaying) {
        startMusic(isPlaying, 0);
    }

    /**
     * Once a previous start has been counted (gameCount above 0), the service is known to be bound
     * and only the ready sound plays. Otherwise the method checks every 100 ms until the
     * activity's service exists. It plays the ready sound when no game is running yet, or for
     * gameType 1, then starts the background music and stops the polling.
     */
    private void startMusic(boolean isPlaying, int gameType) {
        if (gameCount > 0) {
            commonService.playSound(CommonService.MUSIC_READY, 0);
        } else {
            // poll until the activity's service is bound
            Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> commonDisposable = disposable)
                    .subscribe(aLong -> {
                        commonService = roomActivity.getCommonService();
                        if (commonService != null) {
                            if (!isPlaying || (gameType == 1))
                                commonService.playSound(CommonService.MUSIC_READY, 0);
                            commonService.playMusic(CommonService.MUSIC_PLAY);
                            commonDisposable.dispose();
                        }
                    });
        }
    }

    private void doWsConnect() {
        sendAction(RoomActivity.ACTION_WS_CONNECT);
    }

    private void doWsDisconnect() {
        sendAction(RoomActivity.ACTION_WS_DISCONNECT);
    }

    /**
     * The countdown dialog appears at subscribe time, but COIN is sent only after 1.8 s have
     * passed.
     */
    private void insertCoin() {
        Observable.just(1)
                .delay(1800, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    tickDialog();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aInt -> {
                    sendAction(WsMessage.CMD_COIN);
                });
    }

    /**
     * Guards the wait for a result. If no result reaches subscribeRoom within 15 one-second ticks,
     * completion logs the timeout and shows a toast. A result that arrives disposes the timer
     * first, so no timeout is reported.
     */
    private void resultTick() {
        curResultTick = DEF_RESULT_TICK;
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(DEF_RESULT_TICK)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    resultDisposable = disposable;
                })
                .doOnComplete(() -> {
                    resultDisposable = null;
                    SmartLog.e(TAG, "获取游戏结果超时!");
                    SmartToast.showCancelableToast("获取游戏结果超时!");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                });
    }

    /**
     * Play round: the tick shown runs 30, 29, … 0, one step per second. At the 25th tick it
     * reaches 5 and the time-up sound plays. If the round runs out, completion sends STOP, locks
     * the controls and starts the result wait. Pressing GO disposes this timer, and disposing
     * skips that completion.
     */
    private void gameTick() {
        curGameTick = DEF_GAME_TICK;
        mBinding.setTick(curGameTick);
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(DEF_GAME_TICK)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> gameDisposable = disposable)
                .doOnComplete(() -> {
                    gameDisposable = null;
                    sendAction(WsMessage.CMD_STOP);
                    setCtrlDisable(true);

                    resultTick();
                })
                .subscribe(aLong -> {
                    mBinding.setTick(--curGameTick);
                    if (curGameTick == 5)
                        commonService.playSound(CommonService.MUSIC_TIMEUP, 0);
                });
    }

    /**
     * Controls stay locked while the dialog counts down; the finish listener unlocks them and
     * starts the play round.
     */
    private void tickDialog() {
        try {
            setCtrlDisable(true);
            tickDialog = new SmartDialog.DialogBuilder(getActivity())
                    .setNoTitle(true)
                    .setTransparent(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setSupportFragmentManager(getChildFragmentManager())
                    .create(CountDownDialog.class)
                    .setFinishListener(() -> {
                        setCtrlDisable(false);
                        gameTick();
                    });
            tickDialog.show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null token and uid 0 are passed as they stand. Until the first successful start request
     * creates the engine, this only logs; that happens when onResume runs before the reply
     * arrives.
     */
    private void joinChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.joinChannel(null, groupId, null, 0);
            SmartLog.e(TAG, "joinChannel: " + groupId);
        } else {
            SmartLog.e(TAG, "joinChannel: Failed cause RtcEngine not initial " + groupId);
        }
    }

    /**
     * The child-count check lets only the first remote stream that is decoded get a view. The uid
     * is stored as the view's tag.
     */
    private void setupRemoteVideo(int uid) {
        // Only one remote video view is shown.
        if (mBinding.flPlayVideo.getChildCount() < 1) {
            SurfaceView surfaceView = RtcEngine.CreateRendererView(getActivity().getBaseContext());
            mRtcEngine.setupRemoteVideo(new VideoCanvas(surfaceView, 1, uid));
            mBinding.flPlayVideo.addView(surfaceView);
            surfaceView.setTag(uid);
        }
    }

    /**
     * The video views are removed along with leaving, so setupRemoteVideo can add a fresh view
     * after the next join.
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
            mBinding.flPlayVideo.removeAllViews();
            SmartLog.e(TAG, "leaveChannel: " + groupId);
        }
    }

    /**
     * Uses the agoraKey from the start reply, so it may only run after that reply. An engine
     * creation failure is rethrown unchecked.
     */
    private void initAgora() {
        try {
            mRtcEngine = RtcEngine.create(getActivity().getBaseContext(), agoraKey, mRtcEventHandler);
        } catch (Exception e) {
            SmartLog.e(TAG, SmartLog.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + SmartLog.getStackTraceString(e));
        }
    }

    /**
     * Configures the engine to receive video with audio disabled; it must run on the engine that
     * initAgora has just created.
     */
    private void setupAgora() {
        mRtcEngine.setChannelProfile(1);
        mRtcEngine.setVideoProfile(2, false);
        mRtcEngine.enableVideo();
        mRtcEngine.disableAudio();
        mRtcEngine.setClientRole(1, "");
    }

    /**
     * IM消息
     */
    private void subscribeRoom() {
        // Bound until PAUSE and subscribed again in onResume, so IM events are handled only while
        // the fragment is in front.
        roomActivity.getImObservable()
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .filter(jsonObject -> {
                    // Keeps only events whose userid matches the stored local user id; an event
                    // without a userid throws inside the try and is dropped.
                    String localId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
                    boolean passed = false;
                    try {
                        String userId = jsonObject.get("userid").getAsString();
                        passed = userId.equals(localId);
                    } catch (NullPointerException ignored) {

                    }
                    return passed;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // Expected types are message, result and cancel; any other type is ignored.
                    String action = jsonObject.get("msgType").getAsString();
                    if ("message".equals(action)) {
                        // The adapter reads the activity's message queue directly, so a refresh is
                        // all a chat message needs.
                        messageAdapter.notifyDataSetChanged();
                    } else if ("result".equals(action)) {
                        boolean result = jsonObject.get("success").getAsBoolean();
                        SmartLog.e(TAG, "是否成功 " + result);
                        // Stops the result-timeout timer so that it won't report a timeout for a
                        // round that has already finished.
                        if (resultDisposable != null) resultDisposable.dispose();
                        int exp = jsonObject.get("score").getAsInt();
                        int cost = jsonObject.get("time").getAsInt();
                        // For gameType 1 the server decides whether play continues. If it does,
                        // only a sound plays and a new start request is sent; because gameLength
                        // is no longer a sentinel, video and the total countdown are left as they
                        // are. If play does not continue, the dialog shows the success and attempt
                        // counts.
                        if (gameType == 1) {
                            boolean keepPlaying = jsonObject.get("keepPlaying").getAsBoolean();
                            if (keepPlaying) {
                                if (result) {
                                    commonService.playSound(CommonService.MUSIC_SUCCESS, 0);
                                } else {
                                    commonService.playSound(CommonService.MUSIC_FAIL, 0);
                                }
                                startGame();
                            } else {
                                int successCount = jsonObject.get("successCount").getAsInt();
                                int attemptCount = jsonObject.get("attemptCount").getAsInt();

                                showResultDialog(result, cost, exp, successCount, attemptCount);
                            }
                        } else {
                            showResultDialog(result, cost, exp, 0, 0);
                        }
                    } else if ("cancel".equals(action)) {
                        // A cancel event sends the player back to watch mode.
                        sendAction(RoomActivity.ACTION_WATCH);
                        SmartLog.e(TAG, "设备故障！");
                    }
                });
    }


    /**
     * Posts the room and device ids. On success it reads the agora key, applies the gameLength
     * sentinel rules and picks sound and coin steps from the playing flag and gameType. Any other
     * result switches to watch mode. Errors are only logged.
     */
    private void startGame() {
        if (gameRequest == null)
            gameRequest = SmartRequest.getInstance().getRequest(RequestGame.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_ROOMID, roomActivity.getRoomId());
        params.put(HttpMessage.KEY_DEVICEID, roomActivity.getRoomDeviceId());

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getJsonObject(params,true).toString());

        gameRequest.startGame(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> masterActivity.showProgressDialog())
                .doFinally(() -> masterActivity.closeProgressDialog())
                .subscribe(jsonObject -> {
                    String result = jsonObject.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        agoraKey = jsonObject.get(HttpMessage.KEY_AGORA).getAsString();

                        if (gameLength == -100) {
                            gameLength = jsonObject.get(HttpMessage.KEY_TIMELEFT).getAsInt();
                            totalGameTick();

                            initAgora();
                            setupAgora();

                            joinChannel();
                        } else if (gameLength == -200) {
                            gameLength = jsonObject.get(HttpMessage.KEY_TIMELEFT).getAsInt();
                            totalGameTick();
                        }

                        boolean isPlaying = jsonObject.get(HttpMessage.KEY_PLAYING).getAsBoolean();


                        // gameType 1 always inserts a coin. Other types insert one only when no
                        // game is running yet; if a game is already running, only the music
                        // starts.
                        if (gameType == 1) {
                            startMusic(isPlaying, 1);
                            //第一次跳过
                            gameCount++;

                            insertCoin();
                        } else {
                            if (!isPlaying) {
                                insertCoin();
                                startMusic(false);
                                //第一次跳过
                                gameCount++;
                            } else {
                                startMusic(true);
                            }
                        }
                    } else {
                        sendAction(RoomActivity.ACTION_WATCH);
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Counts the total time left down once a second for gameLength ticks. For example, 60 shows 59
     * after one second and 0 after sixty. A value of 0 completes at once.
     */
    private void totalGameTick() {
        mBinding.setGameLength(gameLength);
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(gameLength)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> totalGameDisposable = disposable)
                .doOnComplete(() -> {
                    totalGameDisposable = null;
                })
                .subscribe(aLong -> {
                    mBinding.setGameLength(--gameLength);
                });
    }


    /**
     * Tells the server the player is leaving the room, then refreshes the stored user profile.
     */
    private void downGame() {
        if (gameRequest == null)
            gameRequest = SmartRequest.getInstance().getRequest(RequestGame.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put(HttpMessage.KEY_ROOMID, roomActivity.getRoomId());

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getJsonObject(params,true).toString());

        gameRequest.downGame(body)
                // The same click switches the room to watching, which destroys this fragment; the
                // leave call lives as long as the room.
                .compose(roomActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> masterActivity.showProgressDialog())
                .doFinally(() -> masterActivity.closeProgressDialog())
                .subscribe(jsonObject -> {
                    getUserInformation();
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }


    /**
     * Stores the profile only when the reply reports success; other replies are dropped without a
     * message.
     */
    private void getUserInformation() {
        if (userRequest == null)
            userRequest = SmartRequest.getInstance().getRequest(RequestUser.class);

        RequestBody body = RequestBody.create(MediaType.parse(HttpMessage.MEDIA_TYPE_JSON), HttpMessage.getWrapper().getUserInfo());
        userRequest.getUserInfo(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jo -> {
                    String result = jo.get(HttpMessage.KEY_RESULT).getAsString();
                    if (HttpMessage.RSP_SUCCEED.equals(result)) {
                        Gson gson = new Gson();
                        User userBean = gson.fromJson(jo, User.class);
                        PersistentData.getInstance().storeUser(userBean);
                    }
                }, throwable -> SmartLog.e(TAG, SmartLog.getStackTraceString(throwable)));
    }

    /**
     * Plays the success or fail sound before showing the dialog. The fragment is the dialog's
     * listener, so its buttons arrive in onClick.
     */
    private void showResultDialog(boolean isSucceed, int cost, int exp, int succeedCount, int attemptCount) {
        if (isSucceed) {
            commonService.playSound(CommonService.MUSIC_SUCCESS, 0);
        } else {
            commonService.playSound(CommonService.MUSIC_FAIL, 0);
        }

        try {
            resultDialog = new SmartDialog.DialogBuilder(getActivity())
                    .setNoTitle(true)
                    .setTransparent(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setHeightDip(290f)
                    .setWidthDip(300f)
                    .setSupportFragmentManager(getChildFragmentManager())
                    .setListener(this)
                    .create(ResultDialog.class)
                    .setResult(isSucceed, cost, exp, succeedCount, attemptCount);
            resultDialog.show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeRoom();
        // Joins the video again after a stop, for example when the app returns from the
        // background.
        joinChannel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving here and rejoining in onResume keeps the channel open only while the fragment is
        // visible. gameCount is reset, so the next startMusic waits for the service again.
        leaveChannel();
        gameCount = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        doWsDisconnect();
        // The static destroy call releases the engine that initAgora created.
        RtcEngine.destroy();
    }

    /**
     * Sends the move command for each of the eight directions, or STOP for the centre, and returns
     * an arrow symbol for it. Any other value sends nothing and returns an empty string.
     */
    private String getDirection(RockerView.Direction direction) {
        String result;
        switch (direction) {
            case DIRECTION_LEFT:
                sendAction(WsMessage.CMD_LEFT);
                result = "←";
                break;
            case DIRECTION_RIGHT:
                sendAction(WsMessage.CMD_RIGHT);
                result = "→";
                break;
            case DIRECTION_UP:
                sendAction(WsMessage.CMD_FORWARD);
                result = "↑";
                break;
            case DIRECTION_DOWN:
                sendAction(WsMessage.CMD_BACKWARD);
                result = "↓";
                break;
            case DIRECTION_UP_LEFT:
                sendAction(WsMessage.CMD_LF);
                result = "↖";
                break;
            case DIRECTION_UP_RIGHT:
                sendAction(WsMessage.CMD_RF);
                result = "↗";
                break;
            case DIRECTION_DOWN_LEFT:
                sendAction(WsMessage.CMD_LB);
                result = "↙";
                break;
            case DIRECTION_DOWN_RIGHT:
                sendAction(WsMessage.CMD_RB);
                result = "↘";
                break;
            case DIRECTION_CENTER:
                sendAction(WsMessage.CMD_STOP);
                result = "o";
                break;
            default:
                result = "";
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_go:
                // GO sends the grab command, which locks the controls and starts the result wait.
                // The round timer is disposed so that its completion can't start a second result
                // wait.
                commonService.playSound(CommonService.MUSIC_GO, 0);
                sendAction(WsMessage.CMD_FETCHR);
                if (gameDisposable != null) gameDisposable.dispose();
                break;
            case R.id.iv_play_message_toggle:
                isMessageHidden = !isMessageHidden;
                mBinding.setHideMessage(isMessageHidden);
                break;
            case R.id.btn_dialog_negative:
                // Quit: leaves the room on the server and in IM, then switches the activity to
                // watch mode.
                downGame();
                imLeave();
                sendAction(RoomActivity.ACTION_WATCH);
                break;
            case R.id.btn_dialog_positive:
                // -200 makes startGame re-read the time left without setting up video again. The
                // running total countdown stops first, so only the restarted one counts it down.
                if (totalGameDisposable != null) totalGameDisposable.dispose();
                gameLength = -200;
                startGame();
                break;
        }
    }

    private void imLeave() {
        ImEvent.Request request = new ImEvent.Request(ImEvent.REQ_LEAVE, "");
        roomActivity.getImService().sendImRequest(request);
    }

    /**
     * A grab command also locks the controls and starts the result-timeout wait. Every action,
     * including the websocket connect and disconnect requests, goes to the host through
     * interactionListener with this fragment's TAG.
     */
    private void sendAction(int action) {
        if (action == WsMessage.CMD_FETCHR) {
            setCtrlDisable(true);
            //抓取
            resultTick();
        }

        if (interactionListener != null)
            interactionListener.onFragmentInteraction(TAG, action, null);
    }

    /**
     * Locks or unlocks the joystick and the GO button together, and tells the layout through
     * isFetch.
     */
    private void setCtrlDisable(boolean disable) {
        mBinding.rockerPlayCtrl.setDisable(disable);
        mBinding.tvPlayGo.setClickable(!disable);
        mBinding.setIsFetch(disable);
    }


    /**
     * Agora
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        // Engine callbacks post their work to the UI thread, because only there can views be
        // changed.
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            getActivity().runOnUiThread(() -> {
                setupRemoteVideo(uid);
                SmartLog.e(TAG, "onFirstRemoteVideoDecoded " + uid);
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            getActivity().runOnUiThread(() -> {
                SmartLog.e(TAG, "onUserOffline");
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            getActivity().runOnUiThread(() -> {
                SmartLog.e(TAG, "onUserMuteVideo");
            });
        }
    };
}
