/*
 * Declares the server's endpoints for Retrofit. The POSTs send their map as form fields and the
 * GETs send nothing. Each method returns an Observable that calls the server when it is subscribed
 * to.
 */
package com.example.mp.zandwring.net;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server. Every answer is a {@link CMBoy}; BaseObserver hands its JSON to the caller.
 */
public interface TravelApi {

    /** LoginType 1: UserName, PWD; LoginType 2: UserName, OpenId. */
    @FormUrlEncoded
    @POST("api/login")
    Observable<CMBoy> postLogin(@FieldMap Map<String, String> body);

    /** Phone, Code, PWD. */
    @FormUrlEncoded
    @POST("api/reg")
    Observable<CMBoy> postReg(@FieldMap Map<String, String> body);

    /** Phone: sends an SMS code. */
    @FormUrlEncoded
    @POST("api/sms")
    Observable<CMBoy> postTomsg(@FieldMap Map<String, String> body);

    /** Phone, Code, PWD: sets a new password. */
    @FormUrlEncoded
    @POST("api/forget")
    Observable<CMBoy> postForget(@FieldMap Map<String, String> body);

    @GET("api/ad")
    Observable<CMBoy> get_AD();

    @GET("api/version")
    Observable<CMBoy> get_Vers();

    /**
     * Like the others, this answer comes back as the envelope, with the payload still to be read
     * from data.
     */
    @GET("api/price")
    Observable<CMBoy> get_Price();

    /** PayType (1 WeChat, 2 Alipay), UserType, UserName: the signed order. */
    @FormUrlEncoded
    @POST("api/sign")
    Observable<CMBoy> postSig(@FieldMap Map<String, String> body);
}
