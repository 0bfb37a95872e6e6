// Stand-in for com.tencent.imsdk.TIMElem: one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    final TIMElemType type;

    TIMElem(TIMElemType type) {
        this.type = type;
    }

    public TIMElemType getType() {
        return type;
    }
}
