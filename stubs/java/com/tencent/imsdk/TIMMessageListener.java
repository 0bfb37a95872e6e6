// Stand-in for com.tencent.imsdk.TIMMessageListener: receives the group messages the relay delivers;
// returning true stops the remaining listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
