/*
 * OkHttp interceptor that shows an optional progress dialog around each call and sets caching by
 * connectivity. When offline it forces the request to be answered from the cache. After the call
 * it rewrites the response's Cache-Control to match the connection state at that moment.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.UtilsNetwork;
import com.zenvirex.remotefetcher.widget.SmartDialog;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    private static final String TAG = "HttpInterceptor";

    /**
     * Package-private and not set in this class; while it is null, each show and dismiss step is
     * skipped.
     */
    SmartDialog progressDialog;

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (progressDialog != null) {
            progressDialog.show();
        }

        SmartLog.d(TAG, "start transport");
        Request request = chain.request();

        // 网络不稳定时 读取缓存
        if (!UtilsNetwork.isNetworkConnected()) {
            // FORCE_CACHE makes OkHttp answer only from its cache; with nothing cached it returns
            // a 504 response instead of using the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            SmartLog.w(TAG, "Network is not connected!");
        }

        Response originalResponse = chain.proceed(request);
        SmartLog.d(TAG, "end transport");

        // 网络稳定时 存入缓存
        if (UtilsNetwork.isNetworkConnected()) {

            String cacheControl = request.cacheControl().toString();

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();

        } else {

            // 60*60*24*28 is 2,419,200 seconds. When the device was offline from the start, the
            // dialog was already dismissed before proceed and is dismissed again here.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // 设置缓存最大失效时间28天
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28) //本地缓存28天
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
