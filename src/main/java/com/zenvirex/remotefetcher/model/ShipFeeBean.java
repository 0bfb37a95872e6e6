/*
 * Holds shipping details as text: address, buyer mobile and name, free count and shipping fee.
 */
package com.zenvirex.remotefetcher.model;

public class ShipFeeBean {

    private String address;
    private String buyerMobile;
    private String buyerName;
    private String freeCount;
    private String shipfeeCoin;

    public String getShipfeeCoin() {
        return shipfeeCoin;
    }

    public void setShipfeeCoin(String shipfeeCoin) {
        this.shipfeeCoin = shipfeeCoin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getFreeCount() {
        return freeCount;
    }

    /**
     * Integer.parseInt throws NumberFormatException when freeCount is null, empty or not a whole
     * number such as "2.0"; nothing catches it here.
     */
    public int getFreeCountInteger() {
        return Integer.parseInt(freeCount);
    }

    public void setFreeCount(String freeCount) {
        this.freeCount = freeCount;
    }

}
