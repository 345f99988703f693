package com.syvevan.admin.network;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.bean.data.DataToken;

import f.c_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Token endpoints, served by the client that sends no bearer token.
 */
public interface LoginApi {

    @POST("api/1.0/login")
    c_2<Resp<DataLogin>> login(@Body JsonObject body);

    /**
     * Exchanges the body's contents for a new DataToken without needing a current access token.
     */
    @POST("api/1.0/reftoken")
    c_2<Resp<DataToken>> refreshToken(@Body JsonObject body);

}
