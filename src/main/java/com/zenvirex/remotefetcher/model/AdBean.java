package com.zenvirex.remotefetcher.model;

/**
 * One home-page banner: its picture and where a tap leads.
 */
public class AdBean {

    private String picUrl;
    private String target;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
