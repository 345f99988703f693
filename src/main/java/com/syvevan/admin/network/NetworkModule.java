/*
 * Builds the HTTP stack for two API surfaces. createLoginService assembles its own client and
 * Retrofit for LoginApi. The authenticated path instead goes createAuthClient, then createRetrofit
 * on that client, then createApiService, which the factory classes expose one step at a time. Both
 * clients attach an interceptor carrying a JSON content type plus device, platform and app-version
 * headers. Only the authenticated client adds Authorization and X-CorpID, read from
 * ZkApplication's static fields.
 */
package com.syvevan.admin.network;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.config.ServerConfig;
import com.syvevan.admin.converter.GsonConverterFactory2;
import com.syvevan.admin.logging.LogLevel;
import com.syvevan.admin.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkModule {

    /**
     * Retrofit derives the implementation from ZkApi's annotations, so the base URL, converters
     * and HTTP client all come from the Retrofit passed in.
     */
    ZkApi createApiService(Retrofit retrofit) {
        return retrofit.create(ZkApi.class);
    }

    /**
     * Sets no Authorization or X-CorpID header, so LoginApi requests carry only device and app
     * identity; every call returns a separate client and Retrofit.
     */
    LoginApi createLoginService() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();


        clientBuilder.addInterceptor(new LoggingInterceptor.LoggingInterceptorBuilder()
                .setLoggable(false)
                .setLevel(LogLevel.BASIC)
                .setPriority(4)
                .setRequestTag("Request")
                .setResponseTag("Response")
                .setHeader("Content-Type", "application/json; charset=UTF-8")
                .setHeader("X-DeviceID", ZkApplication.deviceId)
                .setHeader("X-DeviceInfo", DeviceUtils.getManufacturer() + " " +
                        DeviceUtils.getModel())
                .setHeader("X-Platform", "Android " + DeviceUtils.getSDKVersionName())
                .setHeader("X-ClientInfo", "Android " + AppUtils.getAppVersionName())
                .build());

        // Only the login client shortens the connect timeout to 4 seconds; the authenticated
        // client keeps OkHttp's default.
        clientBuilder.connectTimeout(4, TimeUnit.SECONDS);

        Retrofit retrofitLogin = new Retrofit.Builder().
                baseUrl(ServerConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientBuilder.build())
                .build();

        return retrofitLogin.create(LoginApi.class);
    }

    OkHttpClient createAuthClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // Each header value is a string computed right here. A later change to
        // ZkApplication.accessToken or currentCorpId therefore reaches requests only through a
        // newly built client, Retrofit and ZkApi. A null deviceId becomes an empty header value.
        clientBuilder.addInterceptor(new LoggingInterceptor.LoggingInterceptorBuilder()
                .setLoggable(true)
                .setLevel(LogLevel.BASIC)
                .setPriority(4)
                .setRequestTag("Request")
                .setResponseTag("Response")
                .setHeader("Content-Type", "application/json; charset=UTF-8")
                .setHeader("Authorization", "Bearer " + ZkApplication.accessToken)
                .setHeader("X-DeviceID", ZkApplication.deviceId == null ? "" : ZkApplication.deviceId)
                .setHeader("X-DeviceInfo", DeviceUtils.getManufacturer() + " " +
                        DeviceUtils.getModel())
                .setHeader("X-Platform", "Android " + DeviceUtils.getSDKVersionName())
                .setHeader("X-ClientInfo", "Android " + AppUtils.getAppVersionName())
                .setHeader("X-CorpID", ZkApplication.currentCorpId)
                .build());

        return clientBuilder.build();
    }

    /**
     * Retrofit asks converter factories in order, so listing scalars first lets String and
     * primitive bodies be handled as plain text before GsonConverterFactory2 sees them.
     */
    Retrofit createRetrofit(OkHttpClient client) {
        return new Retrofit.Builder().
                baseUrl(ServerConfig.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }


}
