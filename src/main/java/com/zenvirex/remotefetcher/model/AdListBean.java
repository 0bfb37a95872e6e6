package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * Reply of api/ad/list: the result code and the banners.
 */
public class AdListBean {

    private String result;
    private List<AdBean> ads;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<AdBean> getAds() {
        return ads;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }
}
