/*
 * Observable user profile for data binding. Getters marked @Bindable expose values to layouts, and
 * their setters call notifyPropertyChanged so bound views refresh; the other setters only assign.
 * Balance and diamonds are stored as text, with getBalanceInteger and getDiamondNumFormat giving
 * whole-number views that fall back to 0.
 */
package com.zenvirex.remotefetcher.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class User extends BaseObservable {
    private String token;
    private String userId;
    private String customerNo;
    private String exp;
    private boolean anonymous;
    private String nickName;
    private String headerUrl;
    /**
     * Kept as strings; the integer getters parse them.
     */
    private String balance;
    private String diamondNum;
    private String telephone;
    private int flagInvited;
    private String codeInvite;
    private int invited;
    private int inviteLimit;

    @Bindable
    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
        notifyPropertyChanged(14);
    }

    public int getFlagInvited() {
        return flagInvited;
    }

    public void setFlagInvited(int flagInvited) {
        this.flagInvited = flagInvited;
    }

    public String getCodeInvite() {
        return codeInvite;
    }

    public void setCodeInvite(String codeInvite) {
        this.codeInvite = codeInvite;
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyPropertyChanged(53);
    }

    public int getInvited() {
        return invited;
    }

    public void setInvited(int invited) {
        this.invited = invited;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * No notification here; telephone has no bindable getter, so bound views do not track it.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Bindable
    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
        notifyPropertyChanged(28);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Bindable
    public String getDiamondNum() {
        return diamondNum;
    }

    /**
     * Sends two notifications because two bindable getters, getDiamondNum and getDiamondNumFormat,
     * read diamondNum.
     */
    public void setDiamondNum(String diamondNum) {
        this.diamondNum = diamondNum;
        notifyPropertyChanged(19);
        notifyPropertyChanged(20);
    }

    /**
     * Skips parsing for null, the text "null" and empty text, then parses as float and truncates:
     * "12.7" gives 12, and unparseable text gives 0.
     */
    @Bindable
    public int getDiamondNumFormat() {
        int result = 0;
        if (diamondNum != null && !"null".equals(diamondNum) && !"".equals(diamondNum)) {
            try {
                float v = Float.parseFloat(diamondNum);
                result = (int) v;
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Bindable
    public String getBalance() {
        return balance;
    }

    /**
     * No null check: Float.parseFloat(null) throws NullPointerException, which the catch turns
     * into 0 like any bad text; "35.9" gives 35.
     */
    @Bindable
    public int getBalanceInteger() {
        int result = 0;
        try {
            float v = Float.parseFloat(balance);
            result = (int) v;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Two notifications, one for each bindable getter that reads balance.
     */
    public void setBalance(String balance) {
        this.balance = balance;
        notifyPropertyChanged(2);
        notifyPropertyChanged(3);
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /**
     * PersistentData.storeUser never copies this flag, so it keeps whatever was set directly.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    @Bindable
    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
        notifyPropertyChanged(23);
    }

    public int getInviteLimit() {
        return inviteLimit;
    }

    public void setInviteLimit(int inviteLimit) {
        this.inviteLimit = inviteLimit;
    }
}
