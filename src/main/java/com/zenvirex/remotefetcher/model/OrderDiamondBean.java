/*
 * Holds one exchange order as plain mutable fields, each with a getter and setter that store and
 * return the value unchanged.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * An exchange order: toys traded for diamonds, the diamonds gained (dmAmount) and the toys.
 */
public class OrderDiamondBean {

    private String id;
    private String customerId;
    private String createTime;
    /**
     * An int that stays 0 when never set, so an order with no amount reads as zero diamonds
     * gained.
     */
    private int dmAmount;
    private List<ToyDiamondBean> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDmAmount() {
        return dmAmount;
    }

    public void setDmAmount(int dmAmount) {
        this.dmAmount = dmAmount;
    }

    public List<ToyDiamondBean> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the passed list itself rather than a copy, so edits to it are seen through
     * getDetailList. Null is kept too.
     */
    public void setDetailList(List<ToyDiamondBean> detailList) {
        this.detailList = detailList;
    }
}
