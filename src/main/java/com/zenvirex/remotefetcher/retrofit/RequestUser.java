/*
 * Retrofit POST declarations for account actions such as login, logout, profile edits and invite
 * codes. Each sends a caller-built JSON RequestBody with an explicit JSON content type and emits
 * the reply as a JsonObject.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//-------------------------- 用户类 ------------------------------------

public interface RequestUser {

    /**
     * doLogin and doLoginPwd use the same path and differ only in name, so the body alone decides
     * which credentials are sent. HttpMessage.Wrapper.doLogin builds telephone plus pwd, and
     * doLoginSms builds telephone plus smsCode.
     */
    @POST("api/customer/customerLogin")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> doLogin(@Body RequestBody body);
    
    @POST("api/customer/customerLogin")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> doLoginPwd(@Body RequestBody body);
    
    @POST("api/customer/logout")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> doLogout(@Body RequestBody body);

    /**
     * Posts to the third-party registration path; HttpMessage holds openid, openType, unionid,
     * headerImg, nickName and sex under its KEY_3RD_ names.
     */
    @POST("api/customer/customerRegWithThirdPart")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> doThirdLogin(@Body RequestBody body);

    @POST("api/customer/getCustomerInfo")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getUserInfo(@Body RequestBody body);

    @POST("api/customer/getSmsCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getSmsCode(@Body RequestBody body);

    @POST("api/customer/getInviteCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> getInviteCode(@Body RequestBody body);

    /**
     * Names and paths differ: setUserAvatar posts to modifyCustomerHeader and setUserName posts to
     * completeCustomer.
     */
    @POST("api/customer/modifyCustomerHeader")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> setUserAvatar(@Body RequestBody body);

    @POST("api/customer/completeCustomer")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> setUserName(@Body RequestBody requestBody);

    @POST("api/customer/setInviteCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> setInviteCode(@Body RequestBody body);

    @POST("api/customer/anonymousLogin")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> anonymousLogin(@Body RequestBody body);

    @POST("api/customer/useInviteCode")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<JsonObject> useInviteCode(@Body RequestBody body);
}
