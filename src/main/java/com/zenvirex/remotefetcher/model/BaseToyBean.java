package com.zenvirex.remotefetcher.model;

import android.databinding.BaseObservable;

/**
 * Fields every toy line has, in the shelf, in an order's detail list and in an exchange: which toy
 * (toyId, toyName, picture) and how many. Observable, so subclasses can notify bound views.
 */
public class BaseToyBean extends BaseObservable {

    protected String toyId;
    protected String toyName;
    protected String picUrl;
    protected int count;

    public String getToyId() {
        return toyId;
    }

    public void setToyId(String toyId) {
        this.toyId = toyId;
    }

    public String getToyName() {
        return toyName;
    }

    public void setToyName(String toyName) {
        this.toyName = toyName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
