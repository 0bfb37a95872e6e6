package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * One month of the star-coin history: the month label and that month's entries. The server sends a
 * list of these under "orderList".
 */
public class StarOrderBean {

    private String month;
    private List<StarBean> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<StarBean> getList() {
        return list;
    }

    public void setList(List<StarBean> list) {
        this.list = list;
    }

    /**
     * One star-coin change: when, its kind (type and its text typeDesc) and the coins gained
     * (positive) or spent (negative). StarOrderAdapter also uses a StarBean with type 101 as a
     * month header row.
     */
    public static class StarBean {

        private String createDate;
        private int type;
        private String typeDesc;
        private int starNum;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }
    }
}
