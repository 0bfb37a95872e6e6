// Stand-in for com.tencent.imsdk.TIMConnListener: the relay connection opened or was lost.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
