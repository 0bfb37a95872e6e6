/*
 * Holds one shipping order as plain mutable fields, each with a getter and setter pair. No method
 * checks, converts or derives anything, so every value reads back exactly as last set.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * A shipping order: buyer and address, fee, status (0 waiting, 1 shipped, 2 received, 3
 * cancelled), delivery details and the toys in it. PersistentData.storeOrderBean copies every
 * property, so a new field must be added there too.
 */
public class OrderBean {

    private String id;
    private String picUrl;
    private String address;
    private String buyerName;
    private String mobile;
    /**
     * freeCount and shipFee are plain ints that default to 0 when never set. Nothing bounds them,
     * so a negative value is stored as given.
     */
    private int freeCount;
    /**
     * Stays 0 until set, and 0 is the waiting code, so an order whose status was never filled
     * reads as waiting rather than as unknown.
     */
    private int status;
    private int shipFee;
    /**
     * The creation and update times are kept as raw text and never parsed, so any comparison or
     * formatting must parse them first.
     */
    private String createTime;
    private String remark;
    private String updateTime;
    private String customerId;
    /**
     * The three delivery fields are independent strings. Nothing ties them to the status, so they
     * may be set while the order is still waiting.
     */
    private String deliverCode;
    private String deliverCompany;
    private String deliverWay;
    private List<ToyBean> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShipFee() {
        return shipFee;
    }

    public void setShipFee(int shipFee) {
        this.shipFee = shipFee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getDeliverCode() {
        return deliverCode;
    }

    public void setDeliverCode(String deliverCode) {
        this.deliverCode = deliverCode;
    }

    public String getDeliverCompany() {
        return deliverCompany;
    }

    public void setDeliverCompany(String deliverCompany) {
        this.deliverCompany = deliverCompany;
    }

    public String getDeliverWay() {
        return deliverWay;
    }

    public void setDeliverWay(String deliverWay) {
        this.deliverWay = deliverWay;
    }

    public List<ToyBean> getDetailList() {
        return detailList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getDetailList. Null is accepted and returned as is.
     */
    public void setDetailList(List<ToyBean> detailList) {
        this.detailList = detailList;
    }
}
