/*
 * Describes one top-up option: coin amount and price, a gift toy's id, name, count and expiry
 * text, a remark and the isNewRecord flag.
 */
package com.zenvirex.remotefetcher.model;

public class TopUpBean {

    private String id;
    private boolean isNewRecord;
    private int coin;
    /**
     * Price is a float, so decimal amounts may not be exact; getPriceFormat gives the whole-number
     * view.
     */
    private float price;
    private String giftToyId;
    private String giftToyName;
    private String remark;
    private String giftExpireTime;
    private String giftCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Casting truncates toward zero: 9.99 gives 9 and 0.5 gives 0, so fractions are dropped, not
     * rounded.
     */
    public int getPriceFormat() {
        return (int) price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getGiftToyId() {
        return giftToyId;
    }

    public void setGiftToyId(String giftToyId) {
        this.giftToyId = giftToyId;
    }

    public String getGiftToyName() {
        return giftToyName;
    }

    public void setGiftToyName(String giftToyName) {
        this.giftToyName = giftToyName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGiftExpireTime() {
        return giftExpireTime;
    }

    public void setGiftExpireTime(String giftExpireTime) {
        this.giftExpireTime = giftExpireTime;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }
}
