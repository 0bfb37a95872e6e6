/*
 * Builds one shared pair of Retrofit and OkHttp clients against BASE_URL, which callers turn into
 * API interfaces. getInstance creates the object lazily. getRequest uses the main client, which
 * logs full bodies. getFileRequest lazily builds a second client that logs only headers but shares
 * the main client's cache and network interceptor. Both loggers URL-decode and JSON-format each
 * line before writing it, and cancelTag and cancelAll walk the queued and running calls of the
 * main client and, once it exists, the file client.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.zenvirex.remotefetcher.SmartApp;
import com.zenvirex.remotefetcher.network.ServerHost;
import com.zenvirex.remotefetcher.util.SmartLog;
import com.zenvirex.remotefetcher.util.UtilsJson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 封装的http请求类，统一管理http请求
 */
public class SmartRequest {

    private static final String TAG = "SmartRequest";
    /**
     * Base URL for both Retrofit instances, computed once when the class loads.
     */
    public static final String BASE_URL = ServerHost.at("https://mobile.fetcher.example/");

    /**
     * One instance is added to both clients as a network interceptor, so it sees requests that
     * reach the network but not responses served from the cache.
     */
    HttpInterceptor httpInterceptor = new HttpInterceptor();
    /**
     * Each log line is URL-decoded as UTF-8 and pretty-printed as JSON. If it can't be decoded (a
     * percent sign not followed by two hex digits), the raw line is logged with the extra flag instead.
     */
    HttpLoggingInterceptor logBody = new HttpLoggingInterceptor(
            message -> {
                try {
                    String decodeS = URLDecoder.decode(message, "utf-8");
                    String jsonStr = UtilsJson.jsonFormat(decodeS);
                    SmartLog.nw(TAG, jsonStr);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    SmartLog.nw(TAG, message, true);
                }
            });
    /**
     * Stays null until the first getFileRequest call builds the file client.
     */
    HttpLoggingInterceptor logHeader;

    // 请求类的实例
    static SmartRequest sInstance;

    /**
     * Built in the constructor and never null afterwards; cancelTag and cancelAll read its
     * dispatcher unconditionally.
     */
    OkHttpClient okHttpClient;
    Retrofit retrofit;
    /**
     * The file client and its Retrofit stay null until getFileRequest first runs, and they are
     * checked together there.
     */
    OkHttpClient fileOkHttpClient;
    Retrofit fileRetrofit;

    /**
     * 单例模式，构造函数私有化
     */
    private SmartRequest() {
        // BODY level logs headers and bodies, so every payload on this client passes through the
        // decoding lambda above.
        logBody.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 设置缓存
        File cacheFile = new File(SmartApp.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes in the directory "cache" of the app's cache dir.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        // Read and connect time out after 5 seconds. logBody, as an application interceptor, sees
        // each call once, while httpInterceptor runs for each network request.
        okHttpClient = new OkHttpClient.Builder()
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .addInterceptor(logBody)
            .addNetworkInterceptor(httpInterceptor)
            // 添加缓存
            .cache(cache)
            .build();

        // Gson converts bodies, and the RxJava2 adapter lets interface methods return Rx types.
        retrofit = new Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(BASE_URL)
            .build();

    }

    /**
     * Unlike getRequest, this takes a raw Class and returns Object, so callers must cast the
     * result.
     */
    public Object getFileRequest(Class clazz) {
        // If either field is missing, both are rebuilt; after the first call they are reused.
        if (fileOkHttpClient == null || fileRetrofit == null) {
            // 设置缓存: the main client's, as only one Cache may use a directory at a time
            Cache cache = okHttpClient.cache();

            logHeader = new HttpLoggingInterceptor(
                    message -> {
                        try {
                            String decodeS = URLDecoder.decode(message, "utf-8");
                            String jsonStr = UtilsJson.jsonFormat(decodeS);
                            SmartLog.nw(TAG, jsonStr);

                        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                            e.printStackTrace();
                            SmartLog.nw(TAG, message, true);
                        }
                    });
            // HEADERS level logs the request line and headers but no body, unlike logBody's BODY
            // level.
            logHeader.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            // Same timeouts and network interceptor as the main client, but with the header-only
            // logger and the main client's Cache object.
            fileOkHttpClient = new OkHttpClient.Builder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(logHeader)
                .addNetworkInterceptor(httpInterceptor)
                // 添加缓存
                .cache(cache)
                .build();

            fileRetrofit = new Retrofit.Builder()
                .client(fileOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        }
        // Each call creates a new proxy of the interface from the shared file Retrofit.
        return fileRetrofit.create(clazz);
    }

    /**
     * request
     *
     * @param clazz The interface
     * @return an object
     */
    public <T> T getRequest(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    /**
     * @return 返回单例类的引用
     */
    public static SmartRequest getInstance() {
            // The first call runs the constructor, which reads SmartApp's context for the cache
            // directory, so that context must already be available.
            if (sInstance == null) {
                sInstance = new SmartRequest();
            }
        return sInstance;
    }

    /**
     * 利用tag取消某一类请求
     */
    public void cancelTag(Object tag) {
        // Matches each request's tag with equals on the argument, so tag must be non-null. Queued
        // calls are checked first, then running ones.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }

        // The file client is searched only if getFileRequest has already built it.
        if (fileOkHttpClient != null) {
            for (Call call : fileOkHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }

            for (Call call : fileOkHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    /**
     * 取消所有
     */
    public void cancelAll() {
        // Cancels every queued and then every running call on both clients, whatever their tags.
        for (Call call : okHttpClient.dispatcher().queuedCalls())
            call.cancel();

        for (Call call : okHttpClient.dispatcher().runningCalls())
            call.cancel();

        if (fileOkHttpClient != null) {
            for (Call call : fileOkHttpClient.dispatcher().queuedCalls())
                call.cancel();

            for (Call call : fileOkHttpClient.dispatcher().runningCalls())
                call.cancel();
        }
    }
}
