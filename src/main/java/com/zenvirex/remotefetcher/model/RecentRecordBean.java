package com.zenvirex.remotefetcher.model;

/**
 * One recent catch in a room: who played (nickname and avatar) and when.
 */
public class RecentRecordBean {

    private String avator;
    private String nickName;
    private String gameDate;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }
}
