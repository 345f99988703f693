package com.syvevan.admin.network;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLogin;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Token endpoints, served by the client that sends no bearer token.
 */
public interface LoginApi {

    @POST("api/1.0/login")
    Observable<Resp<DataLogin>> login(@Body JsonObject body);

    /**
     * Exchanges the body's contents for new tokens (a DataLogin) without needing a current access token.
     */
    @POST("api/1.0/reftoken")
    Observable<Resp<DataLogin>> refreshToken(@Body JsonObject body);

}
