// Stand-in for com.tencent.imsdk.TIMValueCallBack: result of a request that yields a value (a sent
// message), delivered on the main thread.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
