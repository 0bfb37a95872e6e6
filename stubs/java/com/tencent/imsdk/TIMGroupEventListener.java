// Stand-in for com.tencent.imsdk.TIMGroupEventListener: group tips (joins and quits) of the groups
// this user is in.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
