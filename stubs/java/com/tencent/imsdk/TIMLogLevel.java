// Stand-in for com.tencent.imsdk.TIMLogLevel: accepted by TIMSdkConfig and otherwise unused.
package com.tencent.imsdk;

public enum TIMLogLevel {
    DEBUG
}
