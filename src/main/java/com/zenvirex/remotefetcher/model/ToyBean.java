/*
 * Adds to BaseToyBean a transient checked flag for selection plus customerId, singleDiamond and
 * updateTime.
 */
package com.zenvirex.remotefetcher.model;

import android.databinding.Bindable;

public class ToyBean extends BaseToyBean {

    /**
     * transient keeps the flag out of Java serialization and Gson's default mapping, so it starts
     * false on every deserialized toy.
     */
    protected transient boolean isChecked;
    protected String customerId;
    protected int singleDiamond;
    protected String updateTime;


    @Bindable
    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Stores the flag and then sends a change notification with a fixed property id.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyPropertyChanged(35);
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getSingleDiamond() {
        return singleDiamond;
    }

    public void setSingleDiamond(int singleDiamond) {
        this.singleDiamond = singleDiamond;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
