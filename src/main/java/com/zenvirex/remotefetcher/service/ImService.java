/*
 * Bound service that wraps the IM SDK. onCreate initialises the SDK and registers status,
 * connection, group and refresh listeners, and sendImRequest dispatches login, logout, join and
 * leave requests. Login and logout results are pushed as ImEvent.Response items through
 * imObservable; its emitter is captured on subscription, so a subscriber must exist before results
 * are posted. Joining the fixed reserve group opens its conversation and adds a message listener.
 * Incoming text is parsed as a command, and a "ready" command for the local user either starts the
 * room countdown or shows a PlayDialog; leaving the group or destroying the service removes the
 * listener.
 */
package com.zenvirex.remotefetcher.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.AtyManager;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.activity.RoomActivity;
import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.model.ImMessage;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.SmartToast;
import com.zenvirex.remotefetcher.widget.PlayDialog;
import com.zenvirex.remotefetcher.widget.SmartDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Emitter;
import io.reactivex.Observable;

import java.util.List;

/**
 * TencentIM Service
 */
public class ImService extends BaseService {
    // Tencent IM SDK app id
    private static final int IM_SDK_APP_ID = 0;

    /**
     * Set to true in the login success callback and to false on login failure or logout success;
     * doIMLogin returns early when it is true.
     */
    private boolean isLogined = false;
    /**
     * The group that joinGroup, leaveGroup and getConversation all use.
     */
    String reserveGroupId = "@TGS#3FARGM6EI";
    /**
     * Replaced on each Join tip with that tip's users; only printUserList reads it.
     */
    List<String> userList;
    /**
     * Assigned when imObservable is subscribed. Each new subscription overwrites it, so
     * postMessage reaches only the latest subscriber.
     */
    Emitter<ImEvent.Response> imEmitter;
    Observable<ImEvent.Response> imObservable = Observable.create(emitter -> imEmitter = emitter);
    private ImBinder binder = new ImBinder();
    /**
     * Set by joinGroup through getConversation; sendMessage sends through it.
     */
    TIMConversation conversation;
    /**
     * Holds the most recent dialog created by showDialog.
     */
    PlayDialog playDialog;

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The SDK is initialised before the user config is set, and both happen before any request
        // can arrive through the binder, because onCreate runs before onBind.
        initSDK();
        setUserConfig();
    }

    @Override
    public void onDestroy() {
        // Removes the message listener so the SDK no longer calls into this service after it is
        // destroyed.
        removeMessageCallback();
        super.onDestroy();
    }

    public Observable<ImEvent.Response> getImObservable() {
        return imObservable;
    }

    /**
     * Login reads the user id and signature from shared storage. Any action without a case is
     * ignored.
     */
    public void sendImRequest(ImEvent.Request request) {
        switch (request.getAction()) {
            case ImEvent.REQ_LOGIN:
                String userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
                String imSig = SmartShared.getInstance().getShared(HttpMessage.KEY_SIG);
                doIMLogin(userId, imSig);
                break;
            case ImEvent.REQ_LOGOUT:
                doIMLogout();
                break;
            case ImEvent.REQ_JOIN:
                joinGroup();
                break;
            case ImEvent.REQ_LEAVE:
                leaveGroup();
                break;
            default:
                break;
        }
    }

    /**
     * notify observable
     */
    private void postMessage(int action, int code, String detail) {
        // Requires an earlier subscription to imObservable, since imEmitter stays null until then.
        imEmitter.onNext(new ImEvent.Response(action, code, detail));
    }

    /**
     * initSDK
     */
    private void initSDK() {
        // Crash reporting and log printing are turned off, and DEBUG-level SDK logs go to a
        // tencentIM folder on external storage.
        TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID)
                .enableCrashReport(false)
                .enableLogPrint(false)
                .setLogLevel(TIMLogLevel.DEBUG)
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/tencentIM/");

        TIMManager.getInstance().init(getApplicationContext(), config);
    }

    /**
     * set config
     */
    private void setUserConfig() {
        // Most of these callbacks only log; the group tips listener is the only one that changes
        // state.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        SmartLog.i(TAG, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
                        SmartLog.i(TAG, "onUserSigExpired");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        SmartLog.i(TAG, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        SmartLog.i(TAG, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        SmartLog.i(TAG, "onWifiNeedAuth");
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        TIMGroupTipsType type = elem.getTipsType();

                        SmartLog.i(TAG, "-----onGroupTipsEvent------", "onGroupTipsEvent, type: " + elem.getTipsType());

                        // A Join tip replaces userList with the joining users and a Quit tip logs
                        // the user who left; other tip types are only logged above.
                        if (type == TIMGroupTipsType.Join) {
                            userList = elem.getUserList();
                            printUserList();
                        } else if (type == TIMGroupTipsType.Quit)
                            SmartLog.i(TAG, "-----Leave User------", elem.getOpUser());
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        SmartLog.i(TAG, "onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        SmartLog.i(TAG, "onRefreshConversation, conversation size: " + conversations.size());
                    }

                });
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * printUserList
     */
    private void printUserList() {
        // Relies on userList already being set, which holds because it is called only right after
        // a Join tip assigns it.
        for (String s : userList)
            SmartLog.i(TAG, "-----userList-----", s);
    }

    /**
     * 腾讯 im 登录
     *
     * @param identifier 登录的用户id
     */
    public void doIMLogin(String identifier, String userSig) {
        // A repeated login is answered with success without calling the SDK. isLogined changes
        // only inside the callbacks below.
        if (isLogined) {
            postMessage(ImEvent.RSP_LOGIN, ImEvent.SUCCEED, "已经登录");
            return;
        }

        SmartLog.d(TAG, "doImLogin", "userId " + identifier);

        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.i(TAG, "doImLogin", "login failed. code: " + code + " errmsg: " + desc);
                isLogined = false;
                // A failure is both posted to the observable and shown as a toast, while success
                // is only posted.
                postMessage(ImEvent.RSP_LOGIN, ImEvent.FAILED, "login failed. code: " + code + " errmsg: " + desc);
                SmartToast.showCancelableToast("登录失败");
            }

            @Override
            public void onSuccess() {
                SmartLog.i(TAG, "doImLogin", "login succeed");
                isLogined = true;
                postMessage(ImEvent.RSP_LOGIN, ImEvent.SUCCEED, "login succeed");
            }
        });
    }

    /**
     * 腾讯 im 退出登录
     */
    public void doIMLogout() {
        SmartLog.d(TAG, "doImLogOut", "");
        // isLogined is cleared only on success, so after a failed logout, later login requests
        // still return early.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.i(TAG, "doImLogOut", "logout failed. code: " + code + " errmsg: " + desc);
                postMessage(ImEvent.RSP_LOGOUT, ImEvent.FAILED, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                isLogined = false;
                SmartLog.i(TAG, "doImLogOut", "logout succeed");
                postMessage(ImEvent.RSP_LOGOUT, ImEvent.SUCCEED, "logout succeed");
            }
        });
    }

    /**
     * parse message
     */
    private void parseMessage(String message) {
        // Commands are JSON objects with a msgType field, and a "ready" message must also carry
        // userid. Any other text (an ordinary chat line, JSON without msgType) is ignored. Only
        // "ready" messages addressed to the local user id are acted on.
        JsonObject jo = ImMessage.Parser.getInstance().command(message);
        if (jo == null) return;
        String action = jo.get("msgType").getAsString();
        if ("ready".equals(action)) {
            String localId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
            String userId = jo.get("userid").getAsString();
            // Example: with a local id of 42, a ready command carrying userid 42 goes on, and one
            // carrying userid 7 is dropped.
            if (localId.equals(userId)) {
                String currentId = PersistentData.getInstance().getCurrent().getId();
                RoomDetailBean reserveRoom = PersistentData.getInstance().getReserveRoom();
                // Nothing happens when no room is reserved. If the current room is the reserved
                // one and RoomActivity is on top, the countdown starts in place; in every other
                // case the dialog is shown.
                if (reserveRoom != null) {
                    if (currentId.equals(reserveRoom.getRoom().getId())) {
                        // 如果在房间内，则自动开启倒计时
                        Activity activity = AtyManager.getInstance().getTop();
                        if (activity instanceof RoomActivity) {
                            RoomActivity roomActivity = (RoomActivity) activity;
                            roomActivity.startReserveCountDown();
                        } else {
                            showDialog();
                        }
                    } else
                        showDialog();
                }
            }
        }
    }

    /**
     * showDialog
     */
    private void showDialog() {
        try {
            // The top activity must be a BaseActivity, because its support fragment manager hosts
            // the dialog.
            BaseActivity activity = (BaseActivity) AtyManager.getInstance().getTop();
            // Builds a transparent 200 by 300 dp dialog, with no title, that cannot be cancelled.
            // create(PlayDialog.class) can throw the reflective IllegalAccessException and
            // InstantiationException caught below.
            playDialog = new SmartDialog.DialogBuilder(activity)
                    .setNoTitle(true)
                    .setTransparent(true)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setHeightDip(300.F)
                    .setWidthDip(200.F)
                    .setListener(v -> {
                        // The negative button only shows a toast. The positive button opens
                        // RoomActivity with via = VIA_RESERVE.
                        switch (v.getId()) {
                            case R.id.btn_dialog_negative:
                                SmartToast.showCancelableToast("取消了");
                                break;
                            case R.id.btn_dialog_positive:
                                // 启动 activity
                                Intent intent = new Intent(this, RoomActivity.class);
                                intent.putExtra("via", RoomActivity.VIA_RESERVE);
                                // From RoomActivity, auto-leave is switched off and the activity
                                // replaces itself. Anywhere else the service starts the activity,
                                // which needs FLAG_ACTIVITY_NEW_TASK because a Service is not an
                                // Activity context.
                                if (activity instanceof RoomActivity) {
                                    RoomActivity roomActivity = (RoomActivity) activity;
                                    roomActivity.setAutoLeave(false);
                                    roomActivity.jumpToAndFinishItself(RoomActivity.class, intent);
                                } else {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                                break;
                        }
                    })
                    .setSupportFragmentManager(activity.getSupportFragmentManager())
                    .create(PlayDialog.class)
                    .setRoom(PersistentData.getInstance().getReserveRoom().getRoom());

            playDialog.show();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through every element of every new message and passes only text elements to
     * parseMessage.
     */
    private TIMMessageListener messageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            for (TIMMessage msg : list) {
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    TIMElemType type = elem.getType();
                    SmartLog.i(TAG, "elem type: " + type.name());
                    if (type == TIMElemType.Text) {
                        TIMTextElem textElem = (TIMTextElem) elem;
                        String msgContent = textElem.getText();
                        parseMessage(msgContent);
                        SmartLog.i(TAG, msgContent);
                    }
                }
            }
            return false;
        }
    };

    /**
     * add message callback
     */
    private void addMessageCallback() {
        // Registered in joinGroup and removed in leaveGroup and onDestroy.
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    /**
     * remove message callback
     */
    private void removeMessageCallback() {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }

    /**
     * join group
     */
    private void joinGroup() {
        // The join request is asynchronous. The conversation and listener below are set up right
        // after the request is issued, not in onSuccess.
        TIMGroupManager.getInstance().applyJoinGroup(reserveGroupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "disconnected: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {
                SmartLog.d(TAG, "join group");
            }
        });

        // add message callback
        getConversation();
        addMessageCallback();
    }

    /**
     * leaveGroup
     */
    private void leaveGroup() {
        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "quit group failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {
            }
        };
        TIMGroupManager.getInstance().quitGroup(reserveGroupId, cb);

        // The listener is removed right away, not after the quit succeeds.
        removeMessageCallback();
    }

    /**
     * 获取会话实例
     */
    private void getConversation() {
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                reserveGroupId);
    }


    /**
     * 发消息
     */
    private void sendMessage(String message) {
        // The text is wrapped by ImMessage before it is sent.
        String msgFormat = ImMessage.getWrapper().getMessage(message);

        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msgFormat);

        // addElement returns 0 on success, and any other code stops the send.
        if (msg.addElement(elem) != 0) {
            SmartLog.d(TAG, "addElement failed");
            return;
        }

        // Requires joinGroup to have set conversation first.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                SmartLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
            }
        });

    }

    /**
     * ImService binder
     */
    public class ImBinder extends Binder {
        /**
         * Lets in-process clients reach this service instance to call sendImRequest and
         * getImObservable.
         */
        public ImService getService() {
            return ImService.this;
        }
    }
}
