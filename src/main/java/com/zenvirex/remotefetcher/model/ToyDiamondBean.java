/*
 * Extends BaseToyBean with two int fields, dmdAmount and singleDmdCount, both 0 until set.
 */
package com.zenvirex.remotefetcher.model;

public class ToyDiamondBean extends BaseToyBean {
    private int dmdAmount;
    private int singleDmdCount;

    public int getDmdAmount() {
        return dmdAmount;
    }

    public void setDmdAmount(int dmdAmount) {
        this.dmdAmount = dmdAmount;
    }

    public int getSingleDmdCount() {
        return singleDmdCount;
    }

    public void setSingleDmdCount(int singleDmdCount) {
        this.singleDmdCount = singleDmdCount;
    }
}
