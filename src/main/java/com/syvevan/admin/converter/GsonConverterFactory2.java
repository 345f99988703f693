package com.syvevan.admin.converter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.network.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit's Gson converter for the authenticated API, with one addition: a reply whose status is
 * not 200 becomes an ApiException with that status and message, which ApiSubscriber shows (401,
 * the access token having expired, as a logout). LoginPresenter and SplashActivity do the same by
 * hand for the login client, which has no such converter.
 */
public final class GsonConverterFactory2 extends Converter.Factory {

    /**
     * All JSON work goes to the stock Gson factory; this class only adds the status check.
     */
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create();

    public static GsonConverterFactory2 create() {
        return new GsonConverterFactory2();
    }

    /**
     * Private: instances come from create().
     */
    private GsonConverterFactory2() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Built once per type, then reused by the wrapper below for every reply of that type.
        final Converter<ResponseBody, ?> converter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object body = converter.convert(value);
                // Only bodies typed as Resp are checked; other return types pass through
                // unchanged. A missing status reads as 0 and so throws too.
                if (body instanceof Resp && ((Resp<?>) body).getStatus() != 200) {
                    // The exception leaves convert, so Retrofit reports the call as failed instead
                    // of delivering the body.
                    throw new ApiException(((Resp<?>) body).getStatus(), ((Resp<?>) body).getMessage());
                }
                return body;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies need no status check and go straight to Gson.
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
