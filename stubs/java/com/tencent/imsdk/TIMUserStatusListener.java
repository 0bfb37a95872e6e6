// Stand-in for com.tencent.imsdk.TIMUserStatusListener: told when the relay kicks this login because
// the same user logged in elsewhere.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
