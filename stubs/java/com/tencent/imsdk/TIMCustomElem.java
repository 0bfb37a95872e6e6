// Stand-in for com.tencent.imsdk.TIMCustomElem: a custom element with bytes and a description,
// carried base64-encoded by the relay.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    byte[] data = new byte[0];
    String desc = "";

    public TIMCustomElem() {
        super(TIMElemType.Custom);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
