package com.zenvirex.remotefetcher.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

/**
 * A person in a room: the player or one of the queue. Field names match the IM keys userid, name
 * and avator. Observable, so bound avatars and names refresh when the setters run.
 */
public class WatcherBean extends BaseObservable {

    private String userid;
    private String name;
    private String avator;

    public WatcherBean() {
    }

    public WatcherBean(String userid, String name, String avator) {
        this.userid = userid;
        this.name = name;
        this.avator = avator;
    }

    @Bindable
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
        notifyPropertyChanged(86);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(51);
    }

    @Bindable
    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
        notifyPropertyChanged(1);
    }
}
