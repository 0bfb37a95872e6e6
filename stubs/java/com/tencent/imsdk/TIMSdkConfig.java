// Stand-in for com.tencent.imsdk.TIMSdkConfig: the settings are accepted and kept; the relay
// replacement needs none of them.
package com.tencent.imsdk;

public class TIMSdkConfig {
    final int appId;
    boolean crashReport, logPrint;
    TIMLogLevel logLevel;
    String logPath;

    public TIMSdkConfig(int appId) {
        this.appId = appId;
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        crashReport = enable;
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        logPrint = enable;
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        logLevel = level;
        return this;
    }

    public TIMSdkConfig setLogPath(String path) {
        logPath = path;
        return this;
    }
}
