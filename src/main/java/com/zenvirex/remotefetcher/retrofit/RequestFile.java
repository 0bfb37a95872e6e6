/*
 * Multipart upload to the file upload path. The @Part annotation gives no name, so the
 * MultipartBody.Part must carry its own, and the reply arrives as a JsonObject.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

//-------------------------- 文件类 ------------------------------------

public interface RequestFile {
    @Multipart
    @POST("api/fileUpload")
    Observable<JsonObject> uploadFile(@Part MultipartBody.Part body);

}
