/*
 * Keeps app-wide state in one lazily created instance: home room and banner lists, the current
 * user, the current room detail with a reserve snapshot, toys being ordered, and two order beans.
 * The user starts from values saved in SmartShared. The store methods copy fields into the objects
 * already held instead of swapping references, so anything that fetched getUser or getOrderBean
 * earlier sees the new values. setReserveRoom snapshots roomDetail into reserveRoom, and
 * clearReserveRoom resets it.
 */
package com.zenvirex.remotefetcher.model;

import com.zenvirex.remotefetcher.network.HttpMessage;
import com.zenvirex.remotefetcher.shared.SmartShared;

import java.util.ArrayList;
import java.util.List;

public class PersistentData {
    /**
     * Fields are public, so callers may assign them directly, skipping the copy-in store methods.
     */
    public List<RoomBean> roomList;
    public List<AdBean> bannerList;
    public List<ToyBean> toyOrder;
    public User user;
    public RoomBean room;
    public RoomDetailBean roomDetail;
    public RoomDetailBean reserveRoom;
    public OrderBean orderBean;
    public OrderDiamondBean orderDiamondBean;
    private static PersistentData sData;

    /**
     * roomList and bannerList start empty and nothing here fills them; reserveRoom starts as an
     * empty bean through clearReserveRoom.
     */
    private PersistentData() {
        roomList = new ArrayList<>();
        bannerList = new ArrayList<>();
        room = new RoomBean();
        roomDetail = new RoomDetailBean();
        initUser();

        // 初始化保存购买的商品
        toyOrder = new ArrayList<>();
        orderBean = new OrderBean();
        orderDiamondBean = new OrderDiamondBean();
        clearReserveRoom();
    }

    /**
     * Creates the instance on first call with a plain null check and no locking.
     */
    public static PersistentData getInstance() {
        if (sData == null) {
            sData = new PersistentData();
        }
        return sData;
    }

    /**
     * Only these seven values come from SmartShared; token, exp and the invite fields keep their
     * defaults until storeUser runs, and anonymous stays false.
     */
    private void initUser() {
        user = new User();
        user.setBalance(SmartShared.getInstance().getShared(HttpMessage.KEY_BALANCE));
        user.setUserId(SmartShared.getInstance().getShared(HttpMessage.KEY_USERID));
        user.setCustomerNo(SmartShared.getInstance().getShared(HttpMessage.KEY_CUSTOMER));
        user.setDiamondNum(SmartShared.getInstance().getShared(HttpMessage.KEY_DIAMOND));
        user.setHeaderUrl(SmartShared.getInstance().getShared(HttpMessage.KEY_AVATAR));
        user.setTelephone(SmartShared.getInstance().getShared(HttpMessage.KEY_PHONE));
        user.setNickName(SmartShared.getInstance().getShared(HttpMessage.KEY_NICK));
    }

    // 商品相关接口
    public OrderBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    /**
     * Copies ob into the held orderBean, recreating it only if null; a null ob throws
     * NullPointerException at its first getter.
     */
    public void storeOrderBean(OrderBean ob) {
        if (orderBean == null) {
            orderBean = new OrderBean();
        }
        orderBean.setId(ob.getId());
        orderBean.setPicUrl(ob.getPicUrl());
        orderBean.setAddress(ob.getAddress());
        orderBean.setBuyerName(ob.getBuyerName());
        orderBean.setMobile(ob.getMobile());
        orderBean.setFreeCount(ob.getFreeCount());
        orderBean.setStatus(ob.getStatus());
        orderBean.setShipFee(ob.getShipFee());
        orderBean.setCreateTime(ob.getCreateTime());
        orderBean.setRemark(ob.getRemark());
        orderBean.setUpdateTime(ob.getUpdateTime());
        orderBean.setCustomerId(ob.getCustomerId());
        orderBean.setDeliverCode(ob.getDeliverCode());
        orderBean.setDeliverCompany(ob.getDeliverCompany());
        orderBean.setDeliverWay(ob.getDeliverWay());
        orderBean.setDetailList(ob.getDetailList());
    }

    public OrderDiamondBean getOrderDiamondBean() {
        return orderDiamondBean;
    }

    public void setOrderDiamondBean(OrderDiamondBean orderDiamondBean) {
        this.orderDiamondBean = orderDiamondBean;
    }

    /**
     * Same copy-in as storeOrderBean, for the five diamond-order fields.
     */
    public void storeOrderDiamondBean(OrderDiamondBean odb) {
        if (orderDiamondBean == null) {
            orderDiamondBean = new OrderDiamondBean();
        }
        orderDiamondBean.setCreateTime(odb.getCreateTime());
        orderDiamondBean.setCustomerId(odb.getCustomerId());
        orderDiamondBean.setDetailList(odb.getDetailList());
        orderDiamondBean.setDmAmount(odb.getDmAmount());
        orderDiamondBean.setId(odb.getId());
    }

    public List<ToyBean> getToyOrder() {
        return toyOrder;
    }

    /**
     * No duplicate check: the same toy added twice is listed twice.
     */
    public void addToyOrder(ToyBean toy) {
        toyOrder.add(toy);
    }

    // 个人相关接口
    public void storeUser(User user) {
        this.user.setBalance(user.getBalance());
        this.user.setCodeInvite(user.getCodeInvite());
        this.user.setDiamondNum(user.getDiamondNum());
        this.user.setExp(user.getExp());
        this.user.setFlagInvited(user.getFlagInvited());
        this.user.setHeaderUrl(user.getHeaderUrl());
        this.user.setInvited(user.getInvited());
        this.user.setInviteLimit(user.getInviteLimit());
        this.user.setNickName(user.getNickName());
        this.user.setTelephone(user.getTelephone());
        this.user.setToken(user.getToken());
        this.user.setUserId(user.getUserId());
        this.user.setCustomerNo(user.getCustomerNo());
    }

    public User getUser() {
        return user;
    }


    // 主页相关接口
    public RoomBean getRoom(int pos) {
        return roomList.get(pos);
    }

    public AdBean getBanner(int pos) {
        return bannerList.get(pos);
    }

    public int getRoomSize() {
        return roomList.size();
    }

    public int getBannerSize() {
        return bannerList.size();
    }

    // 直播关联相关接口
    public RoomBean getCurrent() {
        return roomDetail.getRoom();
    }

    public RoomDetailBean getRoomDetail() {
        return roomDetail;
    }

    public RoomDetailBean getReserveRoom() {
        return reserveRoom;
    }

    /**
     * Copies all eleven RoomDetailBean fields from roomDetail; the lists and the RoomBean are
     * shared references, so changes inside them show in both.
     */
    public void setReserveRoom() {
        reserveRoom.setInstall(roomDetail.getInstall());
        reserveRoom.setNum(roomDetail.getNum());
        reserveRoom.setPicList(roomDetail.getPicList());
        reserveRoom.setPlayerInGame(roomDetail.getPlayerInGame());
        reserveRoom.setQueueNum(roomDetail.getQueueNum());
        reserveRoom.setQueueRoomId(roomDetail.getQueueRoomId());
        reserveRoom.setRecentRecords(roomDetail.getRecentRecords());
        reserveRoom.setResult(roomDetail.getResult());
        reserveRoom.setRoom(roomDetail.getRoom());
        reserveRoom.setRoomName(roomDetail.getRoomName());
        reserveRoom.setWillPlaying(roomDetail.getWillPlaying());
    }

    /**
     * Replaces the object instead of clearing its fields, so a bean fetched earlier from
     * getReserveRoom keeps its old values.
     */
    public void clearReserveRoom() {
        reserveRoom = new RoomDetailBean();
    }
}
