/*
 * Retrofit declarations for list and order queries plus exchange and shipment requests. Each one
 * POSTs a caller-built JSON RequestBody to a path resolved against the Retrofit base URL. It emits
 * the reply as a Gson JsonObject through an RxJava Observable.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//-------------------------- 采集类 ------------------------------------

public interface RequestCollection {

    @POST("api/collection/getCollection")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getCollection(@Body RequestBody body);

    @POST("api/diamond/getOrders")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getDiamondOrder(@Body RequestBody body);

    @POST("api/shipOrder/getFeeRule")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getFeeRule(@Body RequestBody body);

    /**
     * Declared here, although its path is under the game API.
     */
    @POST("api/game/getGameList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getGameRecord(@Body RequestBody body);

    @POST("api/shipOrder/getOrders")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getOrder(@Body RequestBody body);

    @POST("api/order/orderList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getPayOrder(@Body RequestBody body);

    @POST("api/starOrder/starOrderList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getStarOrder(@Body RequestBody body);

    /**
     * HttpMessage.Wrapper.getExchange and getShipment build JSONObjects that carry a collections
     * array of toyId and count entries.
     */
    @POST("api/diamond/requestExchange")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> requestExchange(@Body RequestBody body);

    @POST("api/shipOrder/requestShipment")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> requestShipment(@Body RequestBody body);

}
