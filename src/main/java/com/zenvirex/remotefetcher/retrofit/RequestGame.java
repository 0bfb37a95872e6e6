/*
 * Retrofit POST declarations for game actions; each sends a JSON RequestBody and emits a
 * JsonObject. The quick start call is declared in RequestRoom instead.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//-------------------------- 游戏类 ------------------------------------

public interface RequestGame {

    @POST("api/game/downGame")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> downGame(@Body RequestBody body);

    /**
     * Method names differ from paths: reserveGame posts to subscribeGame and unReserveGame posts
     * to cancelSubscribeGame.
     */
    @POST("api/game/subscribeGame")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> reserveGame(@Body RequestBody body);

    @POST("api/game/startGame")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> startGame(@Body RequestBody body);

    @POST("api/game/cancelSubscribeGame")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> unReserveGame(@Body RequestBody body);

}
