// Stand-in for com.tencent.imsdk.TIMGroupTipsElem: who joined or quit a group.
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupTipsElem extends TIMElem {
    /**
     * Only Join or Quit arrive here; Tencent's tips also report kicks and admin changes.
     */
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final List<String> userList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, List<String> userList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.userList = userList;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public List<String> getUserList() {
        return userList;
    }
}
