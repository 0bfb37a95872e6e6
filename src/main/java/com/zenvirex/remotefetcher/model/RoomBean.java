/*
 * Holds one room as plain mutable fields with getters and setters. The only derived value is
 * getStatusFormat, which turns the text status into a number for callers that branch on it.
 */
package com.zenvirex.remotefetcher.model;

/**
 * One game room: the home list card (name, picture, tag, price, queue size, status) and what the
 * room screen needs to join it (video stream, chat group, device, game type).
 */
public class RoomBean {

    private String id;
    private String name;
    private String picUrl;
    private String tag;
    /**
     * Kept as raw text. getStatusFormat gives the numeric view of it and leaves this field
     * unchanged.
     */
    private String status;
    /**
     * price and person are ints that default to 0 when never set.
     */
    private int price;
    private int person;
    private String toyName;
    private String videoUrl;
    private String groupId;
    private String deviceId;
    private int gameType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The status as a number: "1" gives 1, "2" gives 2. Null, empty or unparsable text gives 0.
     */
    public int getStatusFormat() {
        int result = 0;
        // Null and the empty string are skipped before parsing, leaving result at 0 without
        // raising an exception.
        if (status != null && !"".equals(status)) {
            try {
                // Surrounding whitespace is trimmed first, so " 2 " gives 2 and "-1" gives -1.
                // Text that is blank after trimming, like "  ", or not a whole number, like "1a",
                // throws NumberFormatException.
                result = Integer.parseInt(status.trim());
            } catch (NumberFormatException e) {
            }
        }
        // A parse failure is swallowed, so 0 stands for both a missing status and a bad one;
        // callers cannot tell them apart from this value.
        return result;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPerson() {
        return person;
    }

    public void setPerson(int person) {
        this.person = person;
    }

    public String getToyName() {
        return toyName;
    }

    public void setToyName(String toyName) {
        this.toyName = toyName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }
}
