/*
 * Plain holder for one room's detail: result text, queue and count numbers, queue room id, name,
 * the RoomBean, the player in game, a WatcherBean and a WatcherBean list, pictures and recent
 * records. PersistentData.setReserveRoom copies all eleven fields through these accessors, so a
 * new field needs a line there too.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

public class RoomDetailBean {

    /**
     * The two ints default to 0; every other field, the lists included, is null until set, so
     * callers must check before use.
     */
    private String result;
    private int queueNum;
    private int num;
    private String queueRoomId;
    private String roomName;
    private RoomBean room;
    private String playerInGame;
    private WatcherBean install;
    private List<WatcherBean> willPlaying;
    private List<String> picList;
    private List<RecentRecordBean> recentRecords;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(int queueNum) {
        this.queueNum = queueNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getQueueRoomId() {
        return queueRoomId;
    }

    public void setQueueRoomId(String queueRoomId) {
        this.queueRoomId = queueRoomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public RoomBean getRoom() {
        return room;
    }

    /**
     * Setters store the given reference without copying, so the caller's list or object stays
     * shared with this bean.
     */
    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public List<WatcherBean> getWillPlaying() {
        return willPlaying;
    }

    public void setWillPlaying(List<WatcherBean> willPlaying) {
        this.willPlaying = willPlaying;
    }

    public String getPlayerInGame() {
        return playerInGame;
    }

    public void setPlayerInGame(String playerInGame) {
        this.playerInGame = playerInGame;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<RecentRecordBean> getRecentRecords() {
        return recentRecords;
    }

    public void setRecentRecords(List<RecentRecordBean> recentRecords) {
        this.recentRecords = recentRecords;
    }

    public WatcherBean getInstall() {
        return install;
    }

    public void setInstall(WatcherBean install) {
        this.install = install;
    }

}
