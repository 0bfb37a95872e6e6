package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * One month of the top-up history: the month label and that month's payments. The server sends a
 * list of these under "orderList".
 */
public class PayOrderBean {

    private String month;
    private List<PayBean> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<PayBean> getList() {
        return list;
    }

    public void setList(List<PayBean> list) {
        this.list = list;
    }

    /**
     * One payment: when, the money paid (price) and the coins it added (balance). PayOrderAdapter
     * also uses a PayBean with balance -101 as a month header row.
     */
    public static class PayBean {

        private String createDate;
        private Float price;
        private int balance;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Float getPrice() {
            return price;
        }

        public void setPrice(Float price) {
            this.price = price;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }
    }
}
