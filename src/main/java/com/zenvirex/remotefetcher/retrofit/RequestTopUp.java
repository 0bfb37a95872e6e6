/*
 * Retrofit declarations for top-up, each sending a caller-built JSON body. doTopUp posts to the
 * createOrderString path and emits a JsonObject, while getChargeList emits the reply converted
 * into a TopUpListBean.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.model.TopUpListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//-------------------------- 充值类 ------------------------------------

public interface RequestTopUp {

    @POST("api/order/createOrderString")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> doTopUp(@Body RequestBody body);

    @POST("api/order/chargeList")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<TopUpListBean> getChargeList(@Body RequestBody body);

}
