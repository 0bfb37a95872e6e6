/*
 * Retrofit declarations for room lists, room detail, quick start, banners and file upload. Room
 * list, detail and banner replies are converted straight into model beans instead of a JsonObject.
 */
package com.zenvirex.remotefetcher.retrofit;

import com.google.gson.JsonObject;
import com.zenvirex.remotefetcher.model.AdListBean;
import com.zenvirex.remotefetcher.model.RoomDetailBean;
import com.zenvirex.remotefetcher.model.RoomListBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

//-------------------------- 房间类 ------------------------------------

public interface RequestRoom {
	
	/**
	 * Same paths as RemoteFetcherUrl.GET_ROOM_LIST and GET_ROOM_DETAIL, given here relative to the
	 * Retrofit base URL.
	 */
	@POST("api/room/getRoomList")
	@Headers("Content-type:application/json;charset=UTF-8")
	Observable<RoomListBean> getRoomList(@Body RequestBody body);
	
	@POST("api/room/getRoomDetail")
	@Headers("Content-type:application/json;charset=UTF-8")
	Observable<RoomDetailBean> getDetail(@Body RequestBody body);
	
	@POST("api/game/quickStart")
	@Headers("Content-type:application/json;charset=UTF-8")
	Observable<JsonObject> quickStart(@Body RequestBody body);
	
	@POST("api/ad/list")
	@Headers("Content-type:application/json;charset=UTF-8")
	Observable<AdListBean> getBanner(@Body RequestBody body);

	/**
	 * Same path as RequestFile.uploadFile, but the raw ResponseBody is returned unparsed.
	 */
	@POST("api/fileUpload")
	@Multipart
	Observable<ResponseBody> uploadFile(@Part MultipartBody.Part part);

}
