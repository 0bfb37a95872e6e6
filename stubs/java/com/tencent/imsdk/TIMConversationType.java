// Stand-in for com.tencent.imsdk.TIMConversationType: only group conversations are relayed.
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
