/*
 * Holds the top-up list reply as two plain fields. The result is kept as text, and the choices
 * list is stored and returned as given, without a copy.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * Reply of api/order/chargeList: the result code and the top-up choices.
 */
public class TopUpListBean {

    private String result;
    private List<TopUpBean> recharges;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<TopUpBean> getRecharges() {
        return recharges;
    }

    public void setRecharges(List<TopUpBean> recharges) {
        this.recharges = recharges;
    }
}
