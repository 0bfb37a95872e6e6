/*
 * Test activity for live group chat through the IM SDK. initController runs the BaseActivity setup
 * steps in order, ending in initChildData. initChildData wires the join, leave and send buttons
 * and takes groupId from the persisted room detail. It then joins the group, fetches the
 * conversation and registers messageListener. Incoming text elements are parsed as JSON, and chat
 * or viewer-count messages are bound into the layout. onDestroy leaves the group and removes the
 * same listener instance.
 */
package com.zenvirex.remotefetcher.test;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.databinding.ActivityImTestBinding;
import com.zenvirex.remotefetcher.model.ImMessage;
import com.zenvirex.remotefetcher.model.ImUserMessage;
import com.zenvirex.remotefetcher.model.ImWatcherBean;
import com.zenvirex.remotefetcher.model.PersistentData;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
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

public class ImTestActivity extends BaseActivity implements View.OnClickListener {
    private ActivityImTestBinding mBinding;

    TIMConversation conversation;

    String phone;
    RoomDetailBean roomDetailBean;

    /**
     * Only a default; initChildData overwrites it with the room's group id before any group call.
     */
    String groupId = "@TGS#3FARGM6EI";


    /**
     * Kept in a field so the very same instance can be passed to removeMessageListener in
     * onDestroy.
     */
    private TIMMessageListener messageListener = list -> {//消息监听器

        for (TIMMessage msg : list) {

            //可以通过timMessage获取消息内容，并更新到ui展示
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                TIMElemType elemType = elem.getType();//获取元素类型

                SmartLog.i(TAG, "elem type: " + elemType.name());
                // Only Text elements carry the JSON command, so they alone are passed to
                // parseMessage.
                if (elemType == TIMElemType.Text) {
                    //处理文本消息
                    String msgContent = ((TIMTextElem) elem).getText();
                    parseMessage(msgContent);
                    SmartLog.i(TAG, msgContent);
                }
            }
        }
        return true; //返回true将终止回调链，不再调用下一个新消息监听器
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_im_test;
    }

    @Override
    protected void initController() {
        // Order matters: bindView sets mBinding, which initChildData then uses for the buttons.
        beforeSetContent();
        setContent();
        bindView();
        initPublicView();
        initChildData();
    }

    @Override
    protected void bindView() {
        super.bindView();
        // baseDataBinding comes from setContent, which runs earlier in initController.
        mBinding = (ActivityImTestBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        phone = SmartShared.getInstance().getShared(HttpMessage.KEY_PHONE);
        mBinding.btnTestJoin.setOnClickListener(this);
        mBinding.btnTestLeave.setOnClickListener(this);
        mBinding.btnTestSend.setOnClickListener(this);

        roomDetailBean = PersistentData.getInstance().getRoomDetail();
        // Depends on PersistentData already holding a room detail with a room; the group calls
        // below then use this id.
        groupId = roomDetailBean.getRoom().getGroupId();

        // groupId is set before these three calls, so the join, the conversation and the listener
        // all target the current room.
        joinGroup();
        getConversation();
        addMessageCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same groupId that initChildData joined.
        leaveGroup();
        removeMessageCallback();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test_join:
                joinGroup();
                break;
            case R.id.btn_test_leave:
                leaveGroup();
                break;
            case R.id.btn_test_send:
                // Sends whatever is in the input field, including an empty string.
                String msg = mBinding.etTestInput.getText().toString();
                sendMessage(msg);
                break;
        }
    }

    private void parseMessage(String json) {
        Gson gson = new Gson();
        // Only JSON objects with a msgType are handled; any other text is ignored.
        JsonObject jo = ImMessage.Parser.getInstance().command(json);
        if (jo == null) return;

        // msgType chooses the branch. The install, uninstall, result, ready and cancel types are
        // matched but handled with no action.
        String action = jo.get("msgType").getAsString();
        if ("message".equals(action)) {
            //用户聊天信息
            ImUserMessage messageBean = gson.fromJson(jo, ImUserMessage.class);
            mBinding.setMsgBean(messageBean);

        } else if ("install".equals(action)
                || "uninstall".equals(action)
                || "result".equals(action)
                || "ready".equals(action)) {

        } else if ("groupNumChange".equals(action)) {
            //当前在线人数
            ImWatcherBean watcherBean = gson.fromJson(jo, ImWatcherBean.class);
            // An online-count change rebinds the watcher bean, so the displayed viewer count
            // follows each update.
            mBinding.setWatcherBean(watcherBean);

        } else if ("cancel".equals(action)) {

        }

    }


    /**
     * 消息监听
     */
    private void addMessageCallback() {
        TIMManager.getInstance().addMessageListener(messageListener);

    }

    private void removeMessageCallback() {
        TIMManager.getInstance().removeMessageListener(messageListener);
    }


    private void joinGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于排查错误
                SmartLog.e(TAG, "disconnected: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {//加入成功
                SmartLog.d(TAG, "join group");
            }

        });
    }

    private void leaveGroup() {
        TIMCallBack cb = new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于排查错误
                SmartLog.e(TAG, "quit group failed: " + code + " desc: " + desc);
            }

            @Override
            public void onSuccess() {

            }

        };
        TIMGroupManager.getInstance().quitGroup(groupId, cb);
    }


    private void getConversation() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
    }


    private void sendMessage(String message) {

        // The raw input is wrapped by the ImMessage wrapper, and the wrapped text is what gets
        // sent.
        String msgFormat = ImMessage.getWrapper().getMessage(message);
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msgFormat);

        //将elem添加到消息
        if (msg.addElement(elem) != 0) {
            SmartLog.d(TAG, "addElement failed");

        } else {
            // Requires conversation from getConversation; a failed send is logged with its code.
            conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    SmartLog.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                }
            });
        }
    }
}
