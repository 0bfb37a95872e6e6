/*
 * Builds the JSON text sent over the websocket: a signed login message and device control
 * commands. The lazily created Wrapper singleton holds the state both message kinds read: the user
 * id loaded from SmartShared, a device id set by the caller, terminal type 1 and a random nonce.
 * getLoginMsg adds a signature computed by UtilsSignatureMd5 over action, user id, type and nonce,
 * while getCmdMsg accepts only command codes from CMD_COIN through CMD_FETCHR. notifyParamChange
 * reloads the user id and draws a new nonce.
 */
package com.zenvirex.remotefetcher.websocket;

import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.shared.SmartShared;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.UtilsSignatureMd5;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * websocket 消息体
 */
public class WsMessage {

    //消息体枚举
    public static String KEY_ACTION   = "msgType";   ///动作
    public static String KEY_ID       = "id";        ///用户id
    public static String KEY_USERID   = "userId";    ///用户id
    public static String KEY_DEVID    = "devid";     ///设备id
    public static String KEY_TYPE     = "type";      ///终端类型
    public static String KEY_RAND     = "nostr";     ///随机验证码
    /**
     * The signed string is the plain concatenation built in getSign, with no separators between
     * the parts.
     */
    public static String KEY_SIGN     = "sign";      ///md5签名(action+id+type+nostr)
    public static String KEY_STATUS   = "status";
    public static String KEY_SUCCESS  = "success";
    public static String KEY_TIME     = "time";
    public static String KEY_SCORE    = "score";   //积分
    public static String KEY_CMD      = "cmd";     //命令


    //消息动作
    public static final String ACTION_LOGIN       = "login";
    public static final String ACTION_CMD         = "cmd";
    public static final String ACTION_DEV_REPORT  = "devReport";
    public static final String ACTION_GAME_REPORT = "gameReport";


    //控制命令
    public static int CMD_COIN = 1;  //投币控制
    public static int CMD_FORWARD = 2;  //前
    public static int CMD_BACKWARD = 3; //后
    public static int CMD_LEFT = 4;     //左
    public static int CMD_RIGHT = 5;    //右
    public static int CMD_RF = 6;
    public static int CMD_LF = 7;
    public static int CMD_RB = 8;
    public static int CMD_LB = 9;
    public static int CMD_STOP = 10; //停止
    /**
     * sendCmd treats CMD_COIN and this value as the inclusive bounds of valid commands, so codes
     * added outside 1..11 would be rejected.
     */
    public static int CMD_FETCHR = 11; //抓取指令


    //websocket url
    public static final String URL_TEST    = ServerHost.at("ws://203.0.113.10:8253/remote");
    public static final String URL_RELEASE = ServerHost.at("ws://203.0.113.10:8253/remote");

    public static Wrapper getWrapper() {
        return Wrapper.getInstance();
    }

    public static class Wrapper {
        private static final String TAG = Wrapper.class.getSimpleName();

        /**
         * Created on the first getInstance call and then reused, so every message shares the same
         * userId, devId and nostr until they are changed.
         */
        private static Wrapper sWrapper;

        String userId;
        String devId;
        String nostr;
        int    type = 1;

        private Wrapper() {
            type = 1;
            userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
            // The nonce stays fixed for this instance until notifyParamChange replaces it, so
            // repeated login messages carry the same value.
            nostr = getUUID(true);
        }

        public static Wrapper getInstance() {
            if (sWrapper == null) {
                sWrapper = new Wrapper();
            }
            return sWrapper;
        }

        /**
         * Must be called before getCmdMsg; with devId still null, org.json leaves the devid key
         * out of the command JSON.
         */
        public void setDevId(String devId) {
            this.devId = devId;
        }

        public String getLoginMsg() {
            return getMsg(false, 0);
        }

        public String getCmdMsg(int cmd) {
            return getMsg(true, cmd);
        }

        /**
         * @param isCmd 控制动作
         * @param cmd   命令
         */
        private String getMsg(boolean isCmd, int cmd) {
            // Starts as an empty string so a JSONException returns "" instead of null; an
            // out-of-range command instead returns null from sendCmd.
            String msg = "";
            try {
                if (isCmd) {
                    msg = sendCmd(cmd);
                } else {
                    msg = wsLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                SmartLog.e(TAG, e.toString());
            }
            return msg;
        }

        /**
         * 获取登陆信息
         *
         * @throws JSONException
         */
        private String wsLogin() throws JSONException {
            JSONObject jo = new JSONObject();
            jo.put(KEY_ACTION, ACTION_LOGIN);
            jo.put(KEY_ID, userId);
            jo.put(KEY_TYPE, type);
            jo.put(KEY_RAND, nostr);
            // Example: userId "42", type 1 and nostr "abc" give the signed input "login421abc".
            jo.put(KEY_SIGN, getSign(ACTION_LOGIN));

            return jo.toString();
        }

        /**
         * 发送命令
         *
         * @param cmd 命令
         * @throws JSONException
         */
        private String sendCmd(int cmd) throws JSONException {
            String msg = null;
            // Inclusive range check: 1 and 11 pass, while 0 or 12 are logged and produce a null
            // message.
            if (cmd >= CMD_COIN && cmd <= CMD_FETCHR) {
                JSONObject jo = new JSONObject();
                jo.put(KEY_ACTION, ACTION_CMD);
                jo.put(KEY_USERID, userId);
                jo.put(KEY_DEVID, devId);
                jo.put(KEY_CMD, cmd);
                msg = jo.toString();
            } else {
                SmartLog.e(TAG, "Command is unavailable");
            }

            return msg;
        }

        private String getSign(String action) {
            // The int type is appended as text, e.g. 1 becomes "1", between userId and nostr.
            return UtilsSignatureMd5.getMessageDigest(action + userId + type + nostr);
        }

        /**
         * Call after the stored user id changes so the next login message uses it and a fresh
         * nonce; devId is left as it was.
         */
        public void notifyParamChange() {
            userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
            nostr = getUUID(true);
        }
    }


    /**
     * A UUID string is 36 characters with four hyphens; with rmv set, removing them leaves 32 hex
     * characters.
     */
    public static String getUUID(boolean rmv) {
        UUID   uuid = UUID.randomUUID();
        String str  = uuid.toString();
        if (rmv) {
            str = str.replaceAll("-", "");
        }
        return str;
    }

    /**
     * Declares an empty nested class with no members.
     */
    public static class Parser {

    }
}
