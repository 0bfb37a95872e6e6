/*
 * Runs one room screen, which shows either a watch view or a play view of a remote device. It
 * joins the room's instant-messaging group and can also drive a WebSocket command channel. Room
 * data is picked from PersistentData by the launch "via" extra. A group listener turns incoming
 * text into JSON events that update the watcher list, the current player, a short chat queue and a
 * banner, and some events are pushed to the observable returned by getImObservable. Fragments
 * report user actions through onFragmentInteraction, which swaps the two fragments, opens or
 * closes the socket, or sends a device command. Two bound services handle music muting and IM, and
 * onDestroy unbinds both.
 */
package com.zenvirex.remotefetcher.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.databinding.ActivityRoomBinding;
import com.zenvirex.remotefetcher.fragment.BaseFragment;
import com.zenvirex.remotefetcher.fragment.PlayFragment;
import com.zenvirex.remotefetcher.fragment.WatchFragment;
import com.zenvirex.remotefetcher.model.ImMessage;
import com.zenvirex.remotefetcher.model.ImUserMessage;
import com.zenvirex.remotefetcher.model.ImWatcherBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomBean;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.model.WatcherBean;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.service.CommonService;
import com.zenvirex.remotefetcher.service.ImService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.UtilsJson;
import com.zenvirex.remotefetcher.websocket.WsManager;
import com.zenvirex.remotefetcher.websocket.WsMessage;
import com.zenvirex.remotefetcher.websocket.listener.WsStatusListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import okio.ByteString;

public class RoomActivity extends BaseActivity implements View.OnClickListener,
        BaseFragment.OnFragmentInteractionListener {

    /**
     * Launch modes read from the "via" intent extra. VIA_RESERVE selects the reserved room data,
     * and both VIA_RESERVE and VIA_RECOVER open straight into the play view. Any other value,
     * including a missing extra read as 0, uses the normal room detail and the watch view.
     */
    public static final int VIA_NORMAL = 1;
    public static final int VIA_RESERVE = 2;
    public static final int VIA_RECOVER = 3;

    /**
     * Action codes that onFragmentInteraction handles itself; any code not listed here is
     * forwarded to the device as a WebSocket command.
     */
    public static final int ACTION_TOGGLE = 0x0065;
    public static final int ACTION_WATCH = 0x0066;
    public static final int ACTION_PLAY = 0x0067;

    /**
     * Ask the activity to open or close the WebSocket command channel.
     */
    public static final int ACTION_WS_CONNECT = 0x00c9;
    public static final int ACTION_WS_DISCONNECT = 0x00ca;

    ActivityRoomBinding mBinding;

    /**
     * Launch mode copied from the intent in beforeSetContent; it is also passed to PlayFragment as
     * a string.
     */
    int via;

    WatchFragment watchFragment;
    PlayFragment playFragment;
    /**
     * setWatchers and setPlayer change these objects in place, so references already handed out by
     * the getters keep showing IM updates.
     */
    List<WatcherBean> watchers;
    WatcherBean player;

    RoomDetailBean roomDetail;
    String videoUrl;
    String roomId;
    String groupId;
    String deviceId;

    private CommonService commonService;
    private ImService imService;

    /**
     * Mirrors the "music" shared preference and is saved back in onDestroy.
     */
    private boolean isMusicOn;
    Gson gsonConvertor;
    /**
     * Recent chat messages, created in initChildData; it holds at most six entries because the
     * size check runs before the add.
     */
    LinkedList<ImUserMessage> msgQueue;

    /**
     * Applies the saved music setting as soon as CommonService binds, since the service does not
     * exist yet when bindView reads the preference.
     */
    private ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CommonService.CommonBinder binder = (CommonService.CommonBinder) service;
            commonService = binder.getService();
            toggleMusic(isMusicOn);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Stores the IM service for getImService, which returns null until this binding completes.
     */
    private ServiceConnection connImService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ImService.ImBinder binder = (ImService.ImBinder) iBinder;
            imService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


    /**
     * Mute is the inverse of the music flag; commonService must already be bound.
     */
    private void toggleMusic(boolean isOn) {
        commonService.setMute(!isOn);
    }

    public CommonService getCommonService() {
        return commonService;
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_room;
    }


    public ImService getImService() {
        if (imService != null)
            return imService;
        return null;
    }

    @Override
    protected void bindView() {
        // BIND_AUTO_CREATE creates each service if needed; the matching unbindService calls are in
        // onDestroy.
        Intent imIntent = new Intent(this, ImService.class);
        bindService(imIntent, connImService, BIND_AUTO_CREATE);

        Intent intent = new Intent(this, CommonService.class);
        bindService(intent, connService, BIND_AUTO_CREATE);

        // Music defaults to on when no preference has been saved.
        isMusicOn = SmartShared.getInstance().getBooleanShared("music", true);

        super.bindView();
        // baseDataBinding is set by super.bindView, so this cast must come after that call.
        mBinding = (ActivityRoomBinding) baseDataBinding;
        mToolbar.setBackgroundResource(android.R.color.transparent);
        mToolbarMenuIcon.setVisibility(View.VISIBLE);
        mToolbarMenu.setOnClickListener(this);

        mBinding.setMusic(isMusicOn);
    }

    public String getRoomDeviceId() {
        return deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public LinkedList<ImUserMessage> getMessageQueue() {
        return msgQueue;
    }

    /**
     * Creates the shared Gson lazily, converts the JSON text into an ImUserMessage and applies the
     * same size limit as the typed overload.
     */
    public void queueAddMessage(String jsonString) {
        if (gsonConvertor == null)
            gsonConvertor = new Gson();
        queueAddMessage(gsonConvertor.fromJson(jsonString, ImUserMessage.class));
    }

    // Keeps only the most recent messages, dropping the oldest one
    public void queueAddMessage(ImUserMessage msg) {
        // Example: with six entries the head is removed and the new one appended, so six remain;
        // with five entries nothing is removed and the size becomes six.
        if (msgQueue.size() > 5) {
            msgQueue.remove(0);
        }
        msgQueue.add(msg);
    }

    public List<WatcherBean> getWatchers() {
        return watchers;
    }

    /**
     * Clears and refills the existing list instead of reassigning the field, so the list returned
     * earlier by getWatchers stays current.
     */
    public void setWatchers(List<WatcherBean> watchers) {
        this.watchers.clear();
        this.watchers.addAll(watchers);
    }

    public WatcherBean getPlayer() {
        return player;
    }

    /**
     * Copies fields into the current player object rather than replacing it; passing a blank
     * WatcherBean marks the seat as empty.
     */
    public void setPlayer(WatcherBean player) {
        this.player.setAvator(player.getAvator());
        this.player.setName(player.getName());
        this.player.setUserid(player.getUserid());
    }

    public RoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // Any via value other than VIA_RESERVE falls to the default branch.
        via = getIntent().getIntExtra("via", 0);
        switch (via) {
            default:
                roomDetail = PersistentData.getInstance().getRoomDetail();
                break;
            case VIA_RESERVE:
                roomDetail = PersistentData.getInstance().getReserveRoom();
                break;
        }

        // Caches the room fields so fragments can read them through the getters without touching
        // roomDetail.
        RoomBean room = roomDetail.getRoom();
        videoUrl = room.getVideoUrl();
        roomId = room.getId();
        groupId = room.getGroupId();
        deviceId = room.getDeviceId();

        // Hands the device id to the shared WsMessage wrapper, which builds the login and command
        // messages sent through sendWithMgr.
        WsMessage.getWrapper().setDevId(deviceId);
    }

    /**
     * When true, onDestroy quits the IM group; when false it only removes the message listener and
     * leaves the group membership in place.
     */
    boolean isAutoLeave = true;

    public void setAutoLeave(boolean isAutoLeave) {
        this.isAutoLeave = isAutoLeave;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        // Relies on beforeSetContent having set roomDetail.
        setPageTitle(roomDetail.getRoom().getName());
        watchers = roomDetail.getWillPlaying();
        player = roomDetail.getInstall();
        msgQueue = new LinkedList<>();

        // A blank player is used when the room has nobody installed, so setPlayer always has an
        // object to copy into.
        if (player == null)
            player = new WatcherBean("", "", "");

        // msgQueue must exist before this call, because joinGroup registers the listener whose
        // parseMessage adds to the queue.
        joinGroup();

    }

    @Override
    protected void onDestroy() {
        // Saves the music flag and unbinds both services, then either quits the group or only
        // detaches the listener, depending on isAutoLeave.
        super.onDestroy();
        SmartShared.getInstance().setShared("music", isMusicOn);
        unbindService(connImService);
        unbindService(connService);
        if (isAutoLeave) {
            leaveGroup();
        } else {
            removeMessageCallback();
        }
    }


    FragmentManager mFragmentMgr;
    FragmentTransaction mTransaction;
    private String tagPlay = "play";
    private String tagWatch = "watch";
    /**
     * Height left below the status bar and action bar; it is handed to WatchFragment as a string.
     */
    private int frgHeight = 0;

    @Override
    protected void initFragment() {
        super.initFragment();

        // Example: a 1920 px screen with a 63 px status bar and a 168 px action bar gives 1920 -
        // 63 - 168 = 1689.
        frgHeight = getScreenHeight() - getStatusBarHeight() - getActionBarHeight();

        // Both fragments are created here and kept, so later swaps reuse the same instances.
        playFragment = PlayFragment.newInstance(groupId, "" + via);
        watchFragment = WatchFragment.newInstance(videoUrl, "" + frgHeight);

        playFragment.setInteractionListener(this);
        watchFragment.setInteractionListener(this);

        mFragmentMgr = getSupportFragmentManager();
        mTransaction = mFragmentMgr.beginTransaction();

        // Reserved and recovered sessions start in the play view and every other mode starts in
        // the watch view; isCtrl records which one is attached.
        switch (via) {
            case VIA_RESERVE:
            case VIA_RECOVER:
                mTransaction.add(R.id.fl_video_content, playFragment, tagPlay);
                isCtrl = true;
                break;
            default:
                mTransaction.add(R.id.fl_video_content, watchFragment, tagWatch);
                isCtrl = false;
                break;
        }
        mTransaction.commit();

    }

    /**
     * True while playFragment is the attached fragment; toggle, switchToPlay and switchToWatch
     * keep it in step with each transaction.
     */
    private boolean isCtrl = false;

    @Override
    public void onFragmentInteraction(String tag, int action, Object obj) {
        // Local actions swap fragments or manage the socket, and every other code becomes a
        // command message for the device.
        switch (action){
            default:
                // sendWithMgr does nothing if the socket manager has not been created yet.
                sendWithMgr(WsMessage.getWrapper().getCmdMsg(action));
                SmartLog.d(TAG, "action: " + action);
                break;
            case ACTION_TOGGLE:
                toggle();
                break;
            case ACTION_WATCH:
                switchToWatch();
                break;
            case ACTION_PLAY:
                switchToPlay();
                break;
            case ACTION_WS_CONNECT:
                connectWithMgr();
                break;
            case ACTION_WS_DISCONNECT:
                closeWithMgr();
                break;
        }
    }


    /**
     * Flips isCtrl first, then removes the current fragment and adds the other one in a single
     * transaction.
     */
    private void toggle() {
        mTransaction = mFragmentMgr.beginTransaction();
        isCtrl = !isCtrl;
        if (isCtrl) {
            mTransaction.remove(watchFragment);
            mTransaction.add(R.id.fl_video_content, playFragment, tagPlay);
        } else {
            mTransaction.remove(playFragment);
            mTransaction.add(R.id.fl_video_content, watchFragment, tagWatch);
        }
        mTransaction.commit();
    }

    private void switchToPlay() {
        // Returning early when the play view is already shown keeps playFragment from being added
        // a second time.
        if (isCtrl)
            return;
        mTransaction = mFragmentMgr.beginTransaction();
        isCtrl = !isCtrl;
        mTransaction.remove(watchFragment);
        mTransaction.add(R.id.fl_video_content, playFragment, tagPlay);
        mTransaction.commit();
    }

    private void switchToWatch() {
        // Same guard as switchToPlay, in the other direction.
        if (!isCtrl)
            return;
        mTransaction = mFragmentMgr.beginTransaction();
        isCtrl = !isCtrl;
        mTransaction.remove(playFragment);
        mTransaction.add(R.id.fl_video_content, watchFragment, tagWatch);
        mTransaction.commit();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar menu toggles music: it flips the flag, mutes or unmutes the service and
            // updates the icon through the binding.
            case R.id.rl_toolbar_menu:
                isMusicOn = !isMusicOn;
                toggleMusic(isMusicOn);
                mBinding.setMusic(isMusicOn);
                break;
        }
    }

    /**
     * Only the watch fragment has a reservation countdown; nothing happens if it has not been
     * created.
     */
    public void startReserveCountDown() {
        if (watchFragment != null) {
            watchFragment.startReserveCountDown();
        }
    }

    /**
     * Set when something subscribes to imObservable, and each new subscription replaces it.
     * Forwarded events therefore go to the latest subscriber, and nothing is forwarded before the
     * first subscription.
     */
    ObservableEmitter<JsonObject> imEmitter;
    Observable<JsonObject> imObservable = Observable.create(emitter -> imEmitter = emitter);

    public Observable<JsonObject> getImObservable(){
        return imObservable;
    }

    /**
     * Shows the banner on subscribe and hides it in doFinally. interval(0, 1s).take(3) ticks at 0,
     * 1 and 2 seconds and then completes, so the text stays about two seconds. bindUntilEvent also
     * ends the stream on destroy, which runs doFinally as well.
     */
    private void showBullet(String text) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mBinding.setBullet(text);
                    mBinding.setShowBullet(true);
                })
                .doFinally(() -> {
                    mBinding.setBullet("");
                    mBinding.setShowBullet(false);
                })
                .subscribe(tick -> {
                    SmartLog.d(TAG, "showBullet tick");
                });

    }

    /**
     * Dispatches on the msgType field of the parsed command, and input the parser rejects with
     * null is dropped, as are unknown types. "message", "memberList", "install", "result" and
     * "cancel" are forwarded to imEmitter, while "message", "groupNumChange", "install" and
     * "uninstall" also update local state.
     */
    private void parseMessage(String json) {
        Gson gson = new Gson();
        JsonObject jo = ImMessage.Parser.getInstance().command(json);
        if (jo == null) return;
        String action = jo.get("msgType").getAsString();
        if("message".equals(action)){
            ImUserMessage messageBean = gson.fromJson(jo, ImUserMessage.class);
            queueAddMessage(messageBean);
            if(imEmitter != null)
                imEmitter.onNext(jo);
        }else if("groupNumChange".equals(action)) {
            ImWatcherBean watcherBean = gson.fromJson(jo, ImWatcherBean.class);
            setWatchers(watcherBean.getWaits());
        }else if("memberList".equals(action)) {
            if(imEmitter != null)
                imEmitter.onNext(jo);
        }else if("install".equals(action)) {
            if(imEmitter != null)
                imEmitter.onNext(jo);
            String userId = jo.get("userid").getAsString();
            String name = jo.get("name").getAsString();
            String avatar = "";
            // avator is optional: when it is absent, jo.get returns null and the resulting
            // exception is logged, leaving the avatar empty.
            try{
                avatar = jo.get("avator").getAsString();
            }catch (Exception e) {
                SmartLog.e(TAG, SmartLog.getStackTraceString(e));
            }
            setPlayer(new WatcherBean(userId, name, avatar));
        }else if("uninstall".equals(action)) {
            setPlayer(new WatcherBean("", "", ""));
        }else if("result".equals(action)) {
            // Builds a success or failure banner that names the user, shows it for a few seconds
            // and forwards the event.
            boolean isSucceed = jo.get("success").getAsBoolean();
            String name = jo.get("name").getAsString();

            String text;
            if(isSucceed) {
                text = "恭喜" + name + "成功抓取!";
            }else{
                text = name + "已经用尽了洪荒之力!";
            }

            showBullet(text);
            if(imEmitter == null) {
                SmartLog.d(TAG, "imEitter  is  null");
            }else{
                imEmitter.onNext(jo);
            }
        }else if("cancel".equals(action)) {
            if(imEmitter != null)
                imEmitter.onNext(jo);
        }
    }

    TIMConversation conversation;

    // Handles text messages that arrive in this room's group
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // Messages from other conversations are skipped by comparing the peer with groupId.
            // Within a matching message each text element is parsed separately, and other element
            // types are only logged.
            for(TIMMessage msg : list){
                String groupPeer = msg.getConversation().getPeer();
                if(groupPeer.equals(groupId)) {
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        TIMElem elem = msg.getElement(i);
                        TIMElemType elemType = elem.getType();
                        SmartLog.i(TAG, "elem type: " + elemType.name());
                        if (elemType == TIMElemType.Text) {
                            String msgContent = ((TIMTextElem) elem).getText();
                            parseMessage(msgContent);
                            SmartLog.i(TAG, msgContent);
                        }
                    }
                }
            }
            return false;
        }
    };

    private void addMessageCallback() {
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    private void removeMessageCallback() {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * The join request is asynchronous, but the conversation and listener are set up at once
     * without waiting for onSuccess; a failed join is only logged.
     */
    private void joinGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "disconnected: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {
                SmartLog.i(TAG, "join group");
            }
        });
        getConversation();
        addMessageCallback();
    }


    /**
     * Quits asynchronously and removes the listener at once, so no further group messages reach
     * parseMessage after this call.
     */
    private void leaveGroup() {
        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "quit group failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {
                SmartLog.i(TAG, "leave group");
            }
        };
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
        removeMessageCallback();
    }

    /**
     * sendMessage uses this conversation, so joinGroup must have run before any message is sent.
     */
    private void getConversation() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }

    /**
     * Wraps the text with ImMessage, records it in the local queue and sends it to the group as
     * one text element. The queue entry is made before the element check, so it remains even if
     * sending stops there, and the send result is only logged.
     */
    public void sendMessage(String message) {
        String msgFormat = ImMessage.getWrapper().getMessage(message);
        queueAddMessage(msgFormat);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msgFormat);
        if(msg.addElement(elem) != 0){
            SmartLog.d(TAG, "addElement failed");
            return;
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                SmartLog.e(TAG, "send message Succeed ");
            }
        });
    }

    WsManager manager;
    final String wsUrl = ServerHost.at("ws://mobile.remote-fetcher.example:2048/longmessage");

    private void connectWithMgr() {
        // The manager is built once and then reused, so later calls only restart the connection.
        // The client pings every 60 seconds and retries failed connections, and needReconnect lets
        // the manager reconnect by itself.
        if (manager == null) {
            manager = new WsManager
                    .Builder(getBaseContext())
                    .client(new OkHttpClient().newBuilder()
                            .pingInterval(60, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build())
                    .needReconnect(true)
                    .url(wsUrl)
                    .build();
            manager.setWsStatusListener(new WsStatusListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    SmartLog.d(TAG, "onOpen: open");
                    // Sends the login message from the WsMessage wrapper on each open.
                    sendWithMgr(WsMessage.getWrapper().getLoginMsg());
                }

                // Incoming text and binary frames are only logged, and no socket message reaches
                // the UI.
                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    SmartLog.d(TAG, "onMessage: " + text);
                }

                @Override
                public void onMessage(ByteString bytes) {
                    super.onMessage(bytes);
                    SmartLog.d(TAG, "onMessage: " + bytes);
                }

                @Override
                public void onReconnect() {
                    super.onReconnect();
                    SmartLog.d(TAG, "onReconnect");
                }

                @Override
                public void onClosing(int code, String reason) {
                    super.onClosing(code, reason);
                    SmartLog.d(TAG, "onClosing: " + code + "/" + reason);
                }

                @Override
                public void onClosed(int code, String reason) {
                    super.onClosed(code, reason);
                    SmartLog.d(TAG, "onClosed: " + code + "/" + reason);
                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    SmartLog.d(TAG, "onFailure: " + t.getMessage());
                }
            });
        }
        manager.startConnect();
    }

    /**
     * Messages are dropped until connectWithMgr has run, because manager is only created there.
     */
    private void sendWithMgr(String message) {
        if (manager != null) {
            manager.sendMessage(message);
            SmartLog.d(TAG, UtilsJson.jsonFormat(message));
        }
    }

    /**
     * Needs a prior connectWithMgr call, since manager is created there.
     */
    private void closeWithMgr() {
        manager.stopConnect();
    }


}
