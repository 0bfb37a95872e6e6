// Stand-in for com.tencent.imsdk.TIMRefreshListener: called after a login with the conversations
// known so far.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
