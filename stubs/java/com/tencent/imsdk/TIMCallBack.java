// Stand-in for com.tencent.imsdk.TIMCallBack: result of a login, logout, join or quit request,
// delivered on the main thread.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
