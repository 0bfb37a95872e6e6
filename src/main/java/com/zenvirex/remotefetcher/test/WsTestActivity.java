/*
 * Provides a console screen for a JSON-over-WebSocket protocol. Buttons connect or close a
 * WsManager, send connect, QR-code, make and refund messages through it, or return to login. All
 * order messages share one ordercode fixed when the activity instance is created. Each event and
 * each outgoing message is appended to a StringBuilder that is rewritten into the console field.
 * An incoming text message carrying a qrcode value opens a QrCodeDialog. A second path talks to a
 * WebSocket directly through OkHttp and EchoWebSocketListener, posting its log lines to the UI
 * thread.
 */
package com.zenvirex.remotefetcher.test;

import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.zenvirex.remotefetcher.R;
import com.zenvirex.remotefetcher.activity.BaseActivity;
import com.zenvirex.remotefetcher.activity.LoginActivity;
import com.zenvirex.remotefetcher.databinding.ActivityWsTestBinding;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.websocket.WsManager;
import com.zenvirex.remotefetcher.websocket.listener.WsStatusListener;
import com.zenvirex.remotefetcher.widget.QrCodeDialog;
import com.zenvirex.remotefetcher.widget.SmartDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class WsTestActivity extends BaseActivity implements View.OnClickListener {

    private ActivityWsTestBinding mBinding;
    /**
     * Assigned only by connect(); sendMessage and closeWs act on it.
     */
    WebSocket webSocket;
    /**
     * Built on the first connect and reused afterwards; while it is null, the send and close
     * helpers do nothing.
     */
    WsManager manager;
    /**
     * Holds the most recently shown QR dialog; each qualifying message replaces the reference.
     */
    QrCodeDialog dialog;

    /**
     * Clock milliseconds taken when the activity instance is created, so the apply, make and
     * refund messages from one instance carry the same order code.
     */
    long ordercode = System.currentTimeMillis();

    /**
     * Keeps every line appended since the activity was created; the console text is rebuilt from
     * it on each addLog.
     */
    StringBuilder sb = new StringBuilder();

    @Override
    public int getContentViewId() {
        return R.layout.activity_ws_test;
    }

    @Override
    protected void initController() {
        // bindView depends on setContent having run, and initChildData depends on mBinding set by
        // bindView, so this order is required.
        beforeSetContent();
        setContent();
        bindView();
        initChildData();
    }

    @Override
    protected void bindView() {
        super.bindView();
        mBinding = (ActivityWsTestBinding) baseDataBinding;
    }

    @Override
    protected void initChildData() {
        super.initChildData();
        mBinding.btnTestSend.setOnClickListener(this);
        mBinding.btnTestConnect.setOnClickListener(this);
        mBinding.btnTestClose.setOnClickListener(this);

        mBinding.btnTestSend2.setOnClickListener(this);
        mBinding.btnTestSend3.setOnClickListener(this);
        mBinding.btnTestSend4.setOnClickListener(this);
        mBinding.btnTestLoginout.setOnClickListener(this);

        // Lets the console field scroll through a log longer than its visible height.
        mBinding.etTestConsole.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Each send case first calls its message builder, which itself logs the JSON. The marker
        // line is added after that, so the console shows the JSON line before the button's marker.
        switch (view.getId()) {
            case R.id.btn_test_connect:
                connectWithMgr();
                addLog("-----------------------connect");
                break;
            case R.id.btn_test_close:
                closeWithMgr();
                addLog("-----------------------doClose");
                break;
            case R.id.btn_test_send:
                // If connect has not been pressed yet, the message is dropped, but the marker is
                // still logged.
                sendWithMgr(getConnectParams());
                addLog("-----------------------doConnect");
                break;
            case R.id.btn_test_send2:
                sendWithMgr(sendApplyQrCode());
                addLog("-----------------------doSend");
                break;
            case R.id.btn_test_send3:
                sendWithMgr(sendMake());
                addLog("-----------------------doSendMake");
                break;
            case R.id.btn_test_send4:
                sendWithMgr(sendRefund());
                addLog("-----------------------doSendRefund");
                break;
            case R.id.btn_test_loginout:
                Intent intent = new Intent(this, LoginActivity.class);
                jumpSingleTop(LoginActivity.class, intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the envelope with source "app", action "apply_ccb_qr_code" and a data object holding
     * the order fields. If a put fails, the exception is printed and whatever was filled in is
     * still serialized.
     */
    private String sendApplyQrCode() {
        JSONObject jo = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String str = null;
        try {
            jo.put("equipcode", "0011003");
            jo.put("ordercode", ordercode);
            jo.put("productid", 6);
            jo.put("price", 1);
            jo.put("number", 1);
            jo.put("sugar", 0);

            jsonObject.put("source", "app");
            jsonObject.put("action", "apply_ccb_qr_code");
            jsonObject.put("data", jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // toString serializes the nested data object inline, so the caller gets one JSON string.
        str = jsonObject.toString();
        SmartLog.d(TAG, str);
        addLog("----------------******-------" + str);
        return str;
    }

    /**
     * Uses the same envelope as the QR request with action "make"; its data carries ucid and omits
     * price and number.
     */
    private String sendMake() {
        JSONObject jo = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String str = null;
        try {
            jo.put("equipcode", "0011003");
            jo.put("ordercode", ordercode);
            jo.put("productid", 6);
            jo.put("ucid", 3);
            jo.put("sugar", 0);

            jsonObject.put("source", "app");
            jsonObject.put("action", "make");
            jsonObject.put("data", jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = jsonObject.toString();
        SmartLog.d(TAG, str);
        addLog("----------------******-------" + str);
        return str;
    }

    /**
     * Uses action "ccb_refund"; its data holds the err value and reuses the activity's ordercode.
     */
    private String sendRefund() {
        JSONObject jo = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        String str = null;
        try {
            jo.put("equipcode", "0011003");
            jo.put("err", "01070600");
            jo.put("ordercode", ordercode);

            jsonObject.put("source", "app");
            jsonObject.put("action", "ccb_refund");
            jsonObject.put("data", jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = jsonObject.toString();
        SmartLog.d(TAG, str);
        addLog("----------------******-------" + str);
        return str;
    }

    private void connectWithMgr() {
        // The manager and its listener are created once per activity, so repeated connect presses
        // call startConnect again on the same instance.
        if (manager == null) {
            // The client sends pings every 60 seconds and retries failed connections;
            // needReconnect is turned on, and the address is passed through ServerHost.at.
            manager = new WsManager.Builder(getBaseContext())
                    .client(new OkHttpClient()
                    .newBuilder()
                    .pingInterval(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build())
                    .needReconnect(true)
                    .url(ServerHost.at("ws://203.0.113.10:9501/"))
                    .build();
            // The open, text message, closed and failure callbacks write to both SmartLog and the
            // console; the byte message, reconnect and closing callbacks only go to SmartLog.
            manager.setWsStatusListener(new WsStatusListener() {
                @Override
                public void onOpen(Response response) {
                    super.onOpen(response);
                    SmartLog.d(TAG, "onOpen: open");
                    addLog("onOpen: open");
                }

                @Override
                public void onMessage(String text) {
                    super.onMessage(text);
                    SmartLog.d(TAG, "onMessage: " + text);
                    addLog("onMessage: " + text);
                    // A text message can open a QR dialog once it has been logged.
                    parseMessage(text);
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
                    addLog("onClosed: " + code + "/" + reason);
                }

                @Override
                public void onFailure(Throwable t, Response response) {
                    SmartLog.d(TAG, "onFailure: " + t.getMessage());
                    addLog("onFailure: " + t.getMessage());
                }
            });
        }
        manager.startConnect();
    }

    /**
     * getString throws JSONException when a key is absent, so text lacking either "action" or
     * "qrcode", or text that is not JSON, ends in the outer catch and no dialog is shown. The
     * action value is read only to require its presence.
     */
    private void parseMessage(String message) {
        try {
            JSONObject jo = new JSONObject(message);
            jo.getString("action");
            String qrcode = jo.getString("qrcode");
            try {
                // The dialog is 200 by 200 dip and can be dismissed by back press or outside
                // touch; setImage is chained onto the created dialog before show.
                dialog = new SmartDialog.DialogBuilder(this)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setHeightDip(200.0f)
                        .setWidthDip(200.0f)
                        .setNoTitle(true)
                        .setSupportFragmentManager(getSupportFragmentManager())
                        .create(QrCodeDialog.class)
                        .setImage(qrcode);

                dialog.show();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole buffer is re-rendered and the cursor is placed at its end. For example, after
     * logging "a" and then "b", the buffer is "a\nb\n", its length is 4, and the selection is 4 to
     * 4.
     */
    private void addLog(String str) {
        sb.append(str + "\n");
        mBinding.etTestConsole.setText(sb.toString());
        mBinding.etTestConsole.setSelection(sb.length(), sb.length());
    }

    /**
     * Without a manager, the text is silently dropped.
     */
    private void sendWithMgr(String str) {
        if (manager != null) {
            manager.sendMessage(str);
        }
    }

    private void closeWithMgr() {
        if (manager != null) {
            manager.stopConnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the manager's connection, if one was created, once the activity is destroyed.
        closeWithMgr();
    }


    private void connect() {
        // newWebSocket starts the handshake asynchronously; results arrive through this listener,
        // and the client has a 3-second read timeout.
        EchoWebSocketListener echoWebSocketListener = new EchoWebSocketListener();
        // 服务器 url
        Request request = new Request.Builder().url(ServerHost.at("ws://echo.websocket.org")).build();
        // 读取超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(3, TimeUnit.SECONDS).build();
        // newWebSocket 建立一个 websocket，通过 EchoWebSocketListener 监听消息
        webSocket = okHttpClient.newWebSocket(request, echoWebSocketListener);
        // ok 保证了干净的退出
        okHttpClient.dispatcher().executorService().shutdown();
    }

    /**
     * Requires connect() to have run first, because webSocket stays null until then.
     */
    private void sendMessage() {
        webSocket.send(getConnectParams());
    }

    /**
     * The connect message carries action "connect", a top-level version of 1, and data with only
     * the equipcode.
     */
    private String getConnectParams() {
        JSONObject jo = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jo.put("equipcode", "0011003");
            jsonObject.put("source", "app");
            jsonObject.put("action", "connect");
            jsonObject.put("version", 1);
            jsonObject.put("data", jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * OkHttp invokes these callbacks on its own worker threads, so each console update is posted
     * through runOnUiThread; byte messages are only logged.
     */
    public class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            SmartLog.d(TAG, "onOpen: open");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLog("onOpen");
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            SmartLog.d(TAG, "onMessage: " + text);
            // Built outside the Runnable so the anonymous class captures one final string.
            final String str = "onMessage: " + text;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLog(str);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            SmartLog.d(TAG, "onMessage byteString: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Closing is reported only to the console, not to SmartLog.
            final String str = "onClosing: " + code + "/" + reason;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLog(str);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            SmartLog.d(TAG, "onClosed: " + code + "/" + reason);
            final String str = "onClosed: " + code + "/" + reason;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLog(str);
                }
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            SmartLog.d(TAG, "onFailure: " + t.getMessage());
            final String str = "onFailure: " + t.getMessage();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    addLog(str);
                }
            });
        }
    }

    private void closeWs() {
        if (webSocket != null) {
            // Status 1000 is the WebSocket normal-closure code; nothing is sent when connect has
            // not created a socket.
            webSocket.close(1000, "normal close");
        }
    }
}
