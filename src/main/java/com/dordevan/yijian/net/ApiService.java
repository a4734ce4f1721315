/*
 * Retrofit declaration of the backend calls. Each method returns a cold RxJava Observable of the
 * raw body, so no request goes out until it is subscribed, and the caller parses the envelope
 * itself.
 */
package com.dordevan.yijian.net;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend. Every answer is {"code":"0"|error code,"msg":...,"data":...}; the user is
 * taken from the Authorization header.
 */
public interface ApiService {
    /**
     * Takes a prebuilt RequestBody, so the caller chooses its media type and content.
     */
    @POST("user/login")
    Observable<ResponseBody> login(@Body RequestBody body);

    @GET("user/info")
    Observable<ResponseBody> getUserInfo(@Query("userId") String userId);

    @GET("app/config")
    Observable<ResponseBody> getServerConfig();

    @POST("reward/seeVideo")
    Observable<ResponseBody> seeVideo();

    @GET("reward/signList")
    Observable<ResponseBody> getSignList();

    @GET("reward/records")
    Observable<ResponseBody> getRewardRecords();

    @GET("reward/barrage")
    Observable<ResponseBody> getBarrageList();
}
