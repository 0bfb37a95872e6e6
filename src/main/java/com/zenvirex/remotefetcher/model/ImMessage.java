/*
 * Builds outgoing chat JSON stamped with the local user's id, nickname and avatar, and reads
 * incoming JSON text into objects. Wrapper and Parser are singletons made on the first getInstance
 * call. Wrapper copies the profile from SmartShared when created and rereads it only in
 * notifyParamChange. Parser's command tells command JSON (anything carrying msgType) from plain
 * text, and dispatcher turns a message-type object into an ImUserMessage, returning null for the
 * other types.
 */
package com.zenvirex.remotefetcher.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

public class ImMessage {

    public static final String KEY_ACTION = "msgType";
    public static final String KEY_USERID = "userid";
    public static final String KEY_NAME = "name";
    public static final String KEY_AVATAR = "avator";
    public static final String KEY_NUM = "num";
    public static final String KEY_TIME = "time";
    public static final String KEY_MSG = "message";
    public static final String KEY_LIST = "memberList";
    public static final String KEY_ROOMID = "roomId";
    public static final String KEY_WAITS = "waits";
    public static final String KEY_SCORE = "score";
    public static final String KEY_SUCCESS_COUNT = "successCount";
    public static final String KEY_ATTEMPT_COUNT = "attemptCount";
    public static final String KEY_KEEP_PLAYING = "keepPlaying";
    public static final String KEY_SUCCESS = "success";

    /**
     * Values of msgType; only ACTION_MSG is produced by Wrapper and handled by dispatcher.
     */
    public static final String ACTION_GET_IN = "install";
    public static final String ACTION_GET_OUT = "uninstall";
    public static final String ACTION_LIST = "memberList";//房间人数变化
    public static final String ACTION_LOOKER = "groupNumChange";//围观人数变化
    public static final String ACTION_RESULT = "result";//接收摇奖信息
    public static final String ACTION_ERROR = "cancel";
    public static final String ACTION_READY = "ready";//进入队列信息msgType
    public static final String ACTION_MSG = "message";


    public static Wrapper getWrapper() {
        return Wrapper.getInstance();
    }

    public static Parser getParser() {
        return Parser.getInstance();
    }

    public static class Wrapper {
        static Wrapper sWrapper;
        String userId;
        String name;
        String avatar;

        /**
         * Profile values are read once here; later changes in SmartShared stay unseen until
         * notifyParamChange.
         */
        private Wrapper() {
            userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
            name = SmartShared.getInstance().getShared(HttpMessage.KEY_NICK);
            avatar = SmartShared.getInstance().getShared(HttpMessage.KEY_AVATAR);
        }

        /**
         * Creates the one instance on first call using a plain null check, with no locking.
         */
        public static Wrapper getInstance() {
            if (sWrapper == null) {
                sWrapper = new Wrapper();
            }
            return sWrapper;
        }

        public String getMessage(String msg) {
            return getMessage(true, msg);
        }

        /**
         * true goes to sendChatMessage and false to sendCmdMessage, and the JsonObject's toString
         * gives compact JSON text; getMessage(msg) always takes the chat path.
         */
        public String getMessage(boolean chat, String msg) {
            return chat ? sendChatMessage(msg).toString() : sendCmdMessage(msg).toString();

        }

        public JsonObject sendChatMessage(String msg) {
            JsonObject jo = new JsonObject();
            jo.addProperty(KEY_NAME, name);
            jo.addProperty(KEY_USERID, userId);
            jo.addProperty(KEY_AVATAR, avatar);
            jo.addProperty(KEY_ACTION, ACTION_MSG);
            jo.addProperty(KEY_MSG, msg);
            return jo;
        }

        /**
         * Writes the same five fields, msgType included, as sendChatMessage, so both paths of
         * getMessage yield identical JSON.
         */
        public JsonObject sendCmdMessage(String msg) {
            JsonObject jo = new JsonObject();
            jo.addProperty(KEY_NAME, name);
            jo.addProperty(KEY_USERID, userId);
            jo.addProperty(KEY_AVATAR, avatar);
            jo.addProperty(KEY_ACTION, ACTION_MSG);
            jo.addProperty(KEY_MSG, msg);
            return jo;
        }

        /**
         * Call after the user id, nickname or avatar are saved to SmartShared; otherwise messages
         * keep the values read at construction.
         */
        public void notifyParamChange() {
            userId = SmartShared.getInstance().getShared(HttpMessage.KEY_USERID);
            name = SmartShared.getInstance().getShared(HttpMessage.KEY_NICK);
            avatar = SmartShared.getInstance().getShared(HttpMessage.KEY_AVATAR);
        }
    }

    public static class Parser {
        static Parser sParser;
        Gson mGson;

        private Parser() {
            mGson = new Gson();
        }

        /**
         * The text as a JSON object when it is a command (a JSON object with msgType); null for any
         * other text, such as an ordinary chat line.
         */
        public JsonObject command(String text) {
            // Gson yields null for empty input and throws JsonSyntaxException on malformed text;
            // both end here as null.
            try {
                JsonObject jo = mGson.fromJson(text, JsonObject.class);
                return jo != null && jo.has(KEY_ACTION) ? jo : null;
            } catch (JsonSyntaxException e) {
                return null;
            }
        }

        public static Parser getInstance() {
            if (sParser == null) {
                sParser = new Parser();
            }
            return sParser;
        }

        /**
         * Uses a fresh Gson rather than mGson. The input must be a JSON object with a string
         * msgType: null or empty text leaves jo null so jo.get throws, and a missing msgType makes
         * getAsString throw. Any type other than ACTION_MSG returns null.
         */
        public Object dispatcher(String json) {
            Object result = null;
            JsonObject jo = new Gson().fromJson(json, JsonObject.class);
            String action = jo.get(KEY_ACTION).getAsString();
            if (ACTION_MSG.equals(action)) {
                result = parseMessage(jo);
            }
            return result;
        }

        public void parseGetIn(JsonObject jo) {
            String userId = jo.get(KEY_USERID).getAsString();
            String name = jo.get(KEY_NAME).getAsString();
            String avatar = jo.get(KEY_AVATAR).getAsString();
        }

        public void parseGetOut(JsonObject jo) {

        }

        public void parseResult(JsonObject jo) {

        }

        public void parseError(JsonObject jo) {

        }

        public void parseReady(JsonObject jo) {

        }

        public void parseLooker(JsonObject jo) {

        }

        /**
         * Gson fills the ImUserMessage fields whose names match the object's keys; unmatched keys
         * are ignored.
         */
        public ImUserMessage parseMessage(JsonObject jo) {
            return mGson.fromJson(jo, ImUserMessage.class);
        }
    }
}
