/*
 * Holds the room list reply as two plain fields. The rooms list is stored and returned as given,
 * without a copy, and stays null if never set.
 */
package com.zenvirex.remotefetcher.model;

import java.util.List;

/**
 * Reply of api/room/getRoomList: the result code and the rooms.
 */
public class RoomListBean {

    private String result;
    private List<RoomBean> rooms;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
    }
}
