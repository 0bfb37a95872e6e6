// Stand-in for com.tencent.imsdk.TIMElemType: the element kinds this replacement carries.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Custom, GroupTips
}
