/*
 * Plain holder whose field names match ImMessage's msgType, num and waits keys; num is text and
 * waits is null until set.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

public class ImWatcherBean {

    private String msgType;
    private String num;
    private List<WatcherBean> waits;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<WatcherBean> getWaits() {
        return waits;
    }

    public void setWaits(List<WatcherBean> waits) {
        this.waits = waits;
    }

}
