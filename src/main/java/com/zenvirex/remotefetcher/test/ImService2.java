/*
 * Background service that drives the IM SDK through TIMManager. On creation it initialises the
 * SDK, then attaches a user config whose listeners log status, connection and refresh events and
 * track group join and quit tips. onImRequestEvent turns login and logout requests into SDK calls,
 * reading the user id and signature from SmartShared. isLogined is set by the SDK callbacks and
 * lets a repeated login return without calling the SDK. The group and message helpers share
 * groupId and conversation. conversation is assigned only by getConversation, so it must run
 * before either send method.
 */
package com.zenvirex.remotefetcher.test;

import android.os.Environment;

import com.zenvirex.remotefetcher.model.ImEvent;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.service.BaseService;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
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

import java.util.List;

public class ImService2 extends BaseService {
    /**
     * Application id handed to TIMSdkConfig in initSDK.
     */
    private static final int SDK_APP_ID = 0;

    /**
     * Set true only in the login success callback and cleared on login error or logout success. A
     * failed logout therefore leaves it true, and the next login request answers at once without
     * calling the SDK.
     */
    private boolean isLogined = false;
    /**
     * Group identifier used by joinGroup, leaveGroup and getConversation.
     */
    String groupId = "@TGS#3FARGM6EI";
    /**
     * Replaced with the SDK's list on each Join group tip and printed straight away.
     */
    List<String> userList;

    /**
     * Group conversation obtained in getConversation and used by both send methods.
     */
    TIMConversation conversation;

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialised before the user config is set, and both happen at service
        // creation, before any login request can arrive.
        initSDK();
        setUserConfig();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 消息事件
     *
     * @param event
     */
    public void onImRequestEvent(ImEvent.Request event) {
        // Only login and logout requests are acted on; any other action falls through the switch
        // and does nothing.
        int act = event.getAction();
        switch (act) {
            case ImEvent.REQ_LOGIN:
                // The credentials are read from shared storage at request time, so a login uses
                // whatever user id and signature were stored most recently.
                String userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
                String imSig = SmartShared.getInstance().getShared(HttpMessage.KEY_SIG);
                doIMLogin(userId, imSig);
                break;
            case ImEvent.REQ_LOGOUT:
                doIMLogout();
                break;
        }
    }


    /**
     * 消息发送
     *
     * @param event
     */
    private void postMessage(ImEvent.Response event) {
    }

    private void postMessage(int action, int status, String detail) {
    }




    private void initSDK() {
        // Crash reporting and console log printing are switched off, while debug-level logs go to
        // a tencentIM folder under external storage.
        TIMSdkConfig config = new TIMSdkConfig(SDK_APP_ID)
                .enableCrashReport(false)
                .enableLogPrint(false)
                .setLogLevel(TIMLogLevel.DEBUG)
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/tencentIM/");
        TIMManager.getInstance().init(getApplicationContext(), config);
    }


    private void setUserConfig() {
        // Built once in onCreate. Most of its listeners only log, except the group listener, which
        // also updates userList.
        TIMUserConfig userConfig = new TIMUserConfig()
                //设置用户状态变更事件监听器
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        SmartLog.i(TAG, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
                        //票据过期，需要重新登录
                        SmartLog.i(TAG, "onUserSigExpired");
                    }
                })
                //设置连接状态事件监听器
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
                //设置群组资料变更事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        TIMGroupTipsType type = elem.getTipsType();
                        SmartLog.i(TAG, "-----onGroupTipsEvent------", "onGroupTipsEvent, type: " + elem.getTipsType());
                        // Join tips replace userList and print every entry; Quit tips log only the
                        // operating user; other tip types are just logged by type.
                        if (type == TIMGroupTipsType.Join) {
                            userList = elem.getUserList(); //json数组，获取不到，打印时采用直接遍历的方式
                            printUserList();
                        } else if (type == TIMGroupTipsType.Quit) {
                            SmartLog.i(TAG, "-----Leave User------", elem.getOpUser());
                        }

                    }
                })
                //设置会话刷新监听器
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

        // The listeners take effect only once the config is handed to TIMManager here.
        TIMManager.getInstance().setUserConfig(userConfig);

    }

    private void printUserList() {
        // Called only from the Join branch right after userList is assigned.
        for (String s : userList) {
            SmartLog.i(TAG, "-----userList-----", s);
        }
    }


    public void doIMLogin(String identifier, String userSig) {
        // A repeat request reports success again rather than logging in twice.
        if (isLogined) {
            postMessage(ImEvent.RSP_LOGIN, ImEvent.SUCCEED, "已经登录");
            return;
        }
        SmartLog.d(TAG, "doImLogin", "userId " + identifier);
        TIMManager.getInstance().login(identifier, userSig, new TIMCallBack() {//登录IM
            @Override
            public void onError(int code, String desc) {
                SmartLog.i(TAG, "doImLogin", "login failed. code: " + code + " errmsg: " + desc);
                isLogined = false;
                postMessage(ImEvent.RSP_LOGIN, ImEvent.FAILED, "login failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                //登录成功
                SmartLog.i(TAG, "doImLogin", "login succeed");
                // The flag is set inside the asynchronous callback, so a second request sent
                // before this runs still reaches the SDK.
                isLogined = true;
                postMessage(ImEvent.RSP_LOGIN, ImEvent.SUCCEED, "login succeed");
            }
        });

    }


    public void doIMLogout() {
        SmartLog.d(TAG, "doImLogOut", "");
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                SmartLog.i(TAG, "doImLogOut", "logout failed. code: " + code + " errmsg: " + desc);
                postMessage(ImEvent.RSP_LOGOUT, ImEvent.FAILED, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                // The flag is cleared only on success, so after a failed logout the service still
                // counts as logged in.
                isLogined = false;
                SmartLog.i(TAG, "doImLogOut", "logout succeed");
                postMessage(ImEvent.RSP_LOGOUT, ImEvent.SUCCEED, "logout succeed");
            }
        });

    }

    private void setMessageCallback() {
        // Registering this listener logs the type of each element in every incoming message, and
        // the text as well for Text elements.
        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> list) {//消息监听回调
                for (TIMMessage msg : list) {
                    //可以通过timMessage获取消息内容，并更新到ui展示
                    for (int i = 0; i < msg.getElementCount(); i++) {
                        TIMElem elem = msg.getElement(i);
                        TIMElemType elemType = elem.getType();//获取元素类型

                        SmartLog.d(TAG, "elem type: " + elemType.name());

                        if (elemType == TIMElemType.Text) {
                            //处理文本消息
                            SmartLog.d(TAG, ((TIMTextElem) elem).getText());
                        }
                    }
                }
                // Other element types, such as custom elements, are logged by type name only.
                return true; //返回true将终止回调链，不再调用下一个新消息监听器
            }
        });
    }


    private void joinGroup() {
        // The join request carries a fixed reason string; failures are logged without the error
        // code.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于排查错误
                SmartLog.e(TAG, "disconnected");
            }

            @Override
            public void onSuccess() {//加入成功
                SmartLog.i(TAG, "join group");
            }

        });
    }

    private void leaveGroup() {
        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于排查错误
            }

            @Override
            public void onSuccess() {
                SmartLog.e(TAG, "quit group succeed");
            }

        };
        // Leaving reuses the same groupId; only success is logged, and errors are silently
        // ignored.
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }

    private void getConversation() {
        //获取群聊会话
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);

    }

    private void sendMessage(String message) {
        TIMMessage msg = new TIMMessage();
        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(message);
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            SmartLog.d(TAG, "addElement failed");
            return;
        }
        // Sending is asynchronous; the outcome is only logged in the callback.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                SmartLog.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                SmartLog.e(TAG, "SendMsg ok");
            }
        });
    }


    //发送自定义消息
    private void sendCustomMessage(String message) {
        TIMMessage msg = new TIMMessage();
        //添加自定义消息内容
        TIMCustomElem elem = new TIMCustomElem();
        // The text becomes the custom element's payload through getBytes with the platform default
        // charset, while the description is a fixed string.
        elem.setData(message.getBytes());
        elem.setDesc("this is one custom message");
        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            SmartLog.d(TAG, "addElement failed");
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                SmartLog.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                SmartLog.i(TAG, "SendMsg ok");
            }
        });

    }

}
