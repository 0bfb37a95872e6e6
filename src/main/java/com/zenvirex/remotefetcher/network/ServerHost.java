package com.zenvirex.remotefetcher.network;

/**
 * 服务器地址设置：系统属性 remotefetcher.server（host:port）把代码里写的每个服务器地址指向这台机器上的服务器，
 * 不设置时地址保持代码原样。
 */
public final class ServerHost {

    public static final String PROPERTY = "remotefetcher.server";

    private ServerHost() {
    }

    /**
     * Returns url with its scheme's host and port replaced by the setting (https becomes http, wss
     * becomes ws), or url itself when the setting is unset.
     */
    public static String at(String url) {
        String host = System.getProperty(PROPERTY);
        if (host == null || host.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        String scheme = url.substring(0, start);
        int end = url.indexOf('/', start + 3);
        String rest = end < 0 ? "/" : url.substring(end);
        if ("https".equals(scheme)) {
            scheme = "http";
        } else if ("wss".equals(scheme)) {
            scheme = "ws";
        }
        return scheme + "://" + host + rest;
    }
}
