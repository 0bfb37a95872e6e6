/*
 * Holds integer codes for request actions, response actions and status, and two event classes
 * built on BaseEvent. Request pairs an action with a message, Response adds a status, and neither
 * has setters.
 */
package com.zenvirex.remotefetcher.model;

public class ImEvent {

    /**
     * Status codes stored in Response; SUCCEED, 0, is the default.
     */
    public static final int FAILED = 1;
    public static final int SUCCEED = 0;

    /**
     * Request codes count up from 100: REQ_LOGIN is 100 + 1 = 101 through REQ_CMD at 104, and
     * REQ_JOIN and REQ_LEAVE go on as 105 and 106.
     */
    public static final int REQ_UNKNOW = 100;
    public static final int REQ_LOGIN = REQ_UNKNOW + 1;
    public static final int REQ_LOGOUT = REQ_UNKNOW + 2;
    public static final int REQ_MSG = REQ_UNKNOW + 3;
    public static final int REQ_CMD = REQ_UNKNOW + 4;
    public static final int REQ_JOIN = 105;
    public static final int REQ_LEAVE = 106;


    /**
     * Response codes count up from 600 the same way, RSP_LOGIN 601 through RSP_CMD 604.
     */
    public static final int RSP_UNKNOW = 600;
    public static final int RSP_LOGIN = RSP_UNKNOW + 1;
    public static final int RSP_LOGOUT = RSP_UNKNOW + 2;
    public static final int RSP_MSG = RSP_UNKNOW + 3;
    public static final int RSP_CMD = RSP_UNKNOW + 4;
    public static final int RSP_JOIN = 105;
    public static final int RSP_LEAVE = 106;

    public static class Request extends BaseEvent {
        private int action;
        private String message;

        public Request(int action, String message) {
            this.action = action;
            this.message = message;
        }

        public int getAction() {
            return action;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class Response extends BaseEvent {
        private int action;
        private int status;
        private String message;

        /**
         * Successful response: status SUCCEED and an empty, non-null message.
         */
        public Response(int action) {
            this(action, SUCCEED, "");
        }

        public Response(int action, int status, String message) {
            this.action = action;
            this.status = status;
            this.message = message;

        }

        public int getAction() {
            return action;
        }

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
