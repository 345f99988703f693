/*
 * Wraps a Retrofit LockApi proxy, built once in the constructor from the environment's base URL,
 * behind the callback-style ApiService. Each method passes its arguments in order to one LockApi
 * call, enqueues it, and maps Retrofit's two callback paths onto the caller's ApiCallback. A 2xx
 * status sends the parsed body to onSuccess, a non-2xx status is wrapped in an HttpException, and
 * transport or parse errors go to onFailure unchanged. authorizeLogin also computes a signature
 * from its parameters before calling. The service field is the only shared state and is not
 * reassigned after construction.
 */
package com.brarolia.library.api2;

import android.content.Context;
import android.util.Log;

import com.brarolia.library.api.callback.ApiCallback;
import com.brarolia.library.api.env.ServerUrls;
import com.brarolia.library.http.model.AddAdministratorResponse;
import com.brarolia.library.http.model.AddAdministratorSunProtocolResponse;
import com.brarolia.library.http.model.GetBindFactoryKeyResponse;
import com.brarolia.library.http.model.GetCardReaderModeKeyResponse;
import com.brarolia.library.http.model.GetCardReaderPublicKeyResponse;
import com.brarolia.library.http.model.GetEntranceGuardCardIDResponse;
import com.brarolia.library.http.model.GetManyEntranceUniqueIdResponse;
import com.brarolia.library.http.model.GetRoomIdByCipherIdResponse;
import com.brarolia.library.http.model.GetUniversalKeyResponse;
import com.brarolia.library.http.model.UnauthorizedLoginResponse;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.brarolia.library.utils.SignatureUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Retrofit-backed ApiService. One LockApi proxy is built per instance, against the base URL for
 * the given environment. Every method forwards its arguments to LockApi, queues the call
 * asynchronously and passes a 2xx reply's body to onSuccess, anything else to onFailure.
 */
public class ApiServiceImpl implements ApiService{

    /**
     * Retrofit proxy created in the constructor; every request method calls through it, and each
     * invocation returns a new Call that is enqueued once.
     */
    private LockApi service;
    // 请求/响应体包含密钥、令牌和证件信息，不写入日志
    private boolean loggingEnabled = false;

    /**
     * env picks the base URL through ServerUrls. Retrofit's baseUrl rejects a URL whose path does
     * not end in a slash, so a bad value fails here, during construction, rather than on the first
     * request.
     */
    public ApiServiceImpl(Context context, String env) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // loggingEnabled is read once here, with its initializer value, so setting the field later
        // does not change what the built client logs. NONE writes nothing; BODY would write
        // headers and full bodies.
        loggingInterceptor.setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Only the connect timeout is set, to 5 seconds. Read and write timeouts keep OkHttp's
        // defaults, so a server that accepts the connection but replies slowly is limited by those
        // instead.
        builder.connectTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor);

        // GsonConverterFactory maps JSON bodies onto the response model classes. A body that
        // cannot be converted reaches the Callback's onFailure, not onResponse, so callers see it
        // as a failure rather than as a partly filled success.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.getBaseUrl(env))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Logs the chosen base URL at info level under the tag api. It calls ServerUrls.getBaseUrl
        // a second time, so it shows the used URL only if env maps to the same value on both
        // calls.
        Log.i("api", ServerUrls.getBaseUrl(env));
        //create an instance for receiving interface
        service = retrofit.create(LockApi.class);
    }

    /**
     * 获取梯口屏编号
     *
     * @param appSecret 密钥
     * @param callback  返回的数据
     */
    public void getEntranceGuardCardId(Context context, String appKey, String appSecret, long time, final ApiCallback<GetEntranceGuardCardIDResponse> callback) {
        // onResponse runs for any HTTP reply. An error status has no body, so it goes to
        // onFailure like a network error.
        service.getEntranceGuardCardId(appKey, appSecret, time)
                .enqueue(new Callback<GetEntranceGuardCardIDResponse>() {
                    // With Retrofit's Android defaults, both callback methods run on the main
                    // thread, so ApiCallback handlers can update the UI but should not block.
                    @Override
                    public void onResponse(Call<GetEntranceGuardCardIDResponse> call, Response<GetEntranceGuardCardIDResponse> response) {
                        // isSuccessful covers codes 200 to 299. For a 204 or 205 reply Retrofit
                        // gives a null body, so onSuccess can receive null even on success.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // HttpException keeps the status code, the message and the Response
                            // itself, so a caller can still read the error body from it.
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetEntranceGuardCardIDResponse> call, Throwable t) {
                        // t is an IOException for network errors or timeouts, or a converter
                        // exception when the JSON does not fit the model; it is passed on without
                        // wrapping.
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * @param context     上下文
     * @param appKey      秘钥
     * @param appSecret
     * @param accessToken
     * @param lockId
     * @param openId
     * @param callback
     */
    @Override
    public void getManyEntranceUniqueId(Context context, String appKey, String appSecret, String accessToken, String lockId, long openId, final ApiCallback<GetManyEntranceUniqueIdResponse> callback) {
        // Forwards appKey, appSecret, accessToken, lockId and openId in declaration order. The
        // Call is neither stored nor returned, so a caller has no handle to cancel the request
        // once it is queued.
        service.getManyEntranceUniqueId(appKey, appSecret, accessToken, lockId, openId)
                .enqueue(new Callback<GetManyEntranceUniqueIdResponse>() {
                    @Override
                    public void onResponse(Call<GetManyEntranceUniqueIdResponse> call, Response<GetManyEntranceUniqueIdResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetManyEntranceUniqueIdResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * 根据梯口屏编号获取房间号，呼叫
     *
     * @param appKey      秘钥
     * @param accessToken
     * @param guardCardId
     * @param openId
     * @param callback
     */
    public void getRoomIdByCipherId(Context context, String appKey, String accessToken, String guardCardId, long openId, final ApiCallback<GetRoomIdByCipherIdResponse> callback) {
        // Only four values are sent for this lookup: appKey, accessToken, guardCardId and openId.
        // No appSecret is passed, unlike the key and registration calls.
        service.getRoomIdByCipherId(appKey, accessToken, guardCardId, openId)
                .enqueue(new Callback<GetRoomIdByCipherIdResponse>() {
                    @Override
                    public void onResponse(Call<GetRoomIdByCipherIdResponse> call, Response<GetRoomIdByCipherIdResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetRoomIdByCipherIdResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });

    }

    /**
     * 授权登录，appKey 和 openId 用 appSecret 签名后提交
     *
     * @param appKey    业务编号
     * @param appSecret 秘钥
     * @param openId
     * @param callback
     */
    public void authorizeLogin(Context context, String appKey, String appSecret, String openId, final ApiCallback<UnauthorizedLoginResponse> callback) {
        // params holds the values to be signed, under these key names, and they are the same
        // appKey and openId sent as separate arguments below. A HashMap accepts a null value, so a
        // null openId still reaches the signer.
        HashMap<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("openId", openId);

        // Signs the path string together with params under appSecret. appSecret itself is never
        // sent; only appKey, openId and the resulting sign go out in the request below.
        String sign = SignatureUtils.signParams("VS2/Token/authorizeFlag", params, appSecret);

        service.authorizeFlag(appKey, openId, sign)
                .enqueue(new Callback<UnauthorizedLoginResponse>() {
                    @Override
                    public void onResponse(Call<UnauthorizedLoginResponse> call, Response<UnauthorizedLoginResponse> response) {
                        // As in the other methods, a 2xx reply goes straight to onSuccess; no
                        // field of UnauthorizedLoginResponse is inspected, so any result code the
                        // server puts inside the body is left for the caller to check.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<UnauthorizedLoginResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /**
     * 添加业主接口
     *
     * @param context
     * @param appKey
     * @param appSecret
     * @param accessToken
     * @param openId
     * @param roomId
     * @param name
     * @param telphone
     * @param idcard
     * @param idPwd
     * @param startTime
     * @param endTime
     * @param role
     * @param operation
     * @param guardCardIdFlag
     * @param callback
     */
    public void addAdministrator(Context context, String appKey, String appSecret, String accessToken, String openId, String roomId, String name, String telphone, String idcard, String idPwd, String startTime, String endTime, long role, int operation, int guardCardIdFlag, final ApiCallback<AddAdministratorResponse> callback) {
        // Forwards all fourteen values to beRoomManager in order. By position, role, operation and
        // guardCardIdFlag fill the interface's userType, bindSharePwd and guardCardIdFlag.
        service.beRoomManager(appKey, appSecret, accessToken, openId, roomId, name, telphone, idcard, idPwd, startTime, endTime, role, operation, guardCardIdFlag)
                .enqueue(new Callback<AddAdministratorResponse>() {
                    @Override
                    public void onResponse(Call<AddAdministratorResponse> call, Response<AddAdministratorResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<AddAdministratorResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getCardReaderPublicKey(Context context, String appKey, String appSecret, String accessToken, long openId, final ApiCallback<GetCardReaderPublicKeyResponse> callback) {
        // openId is a long here, as in the other card reader key lookups, while authorizeLogin and
        // addAdministrator take it as a String.
        service.getCardReaderPublicKey(appKey, appSecret, accessToken, openId)
                .enqueue(new Callback<GetCardReaderPublicKeyResponse>() {
                    @Override
                    public void onResponse(Call<GetCardReaderPublicKeyResponse> call, Response<GetCardReaderPublicKeyResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCardReaderPublicKeyResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getUniversalKey(Context context, String appKey, String appSecret, String accessToken, long openId, final ApiCallback<GetUniversalKeyResponse> callback) {
        // Same four values and the same callback mapping as getCardReaderPublicKey; only the
        // LockApi method and the response type differ.
        service.getUniversalKey(appKey, appSecret, accessToken, openId)
                .enqueue(new Callback<GetUniversalKeyResponse>() {
                    @Override
                    public void onResponse(Call<GetUniversalKeyResponse> call, Response<GetUniversalKeyResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUniversalKeyResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    @Override
    public void getBindFactoryKey(Context context, String appKey, String appSecret, String accessToken, long openId, final ApiCallback<GetBindFactoryKeyResponse> callback) {
        // The fourth argument is a fixed string literal, not the openId parameter, so every call
        // sends the same value whatever openId the caller passes.
        service.getBindFactoryKey(appKey, appSecret, accessToken, "16842798")
                .enqueue(new Callback<GetBindFactoryKeyResponse>() {
                    @Override
                    public void onResponse(Call<GetBindFactoryKeyResponse> call, Response<GetBindFactoryKeyResponse> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onFailure(new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetBindFactoryKeyResponse> call, Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

        /**
         * 添加业主接口
         *
         * @param context
         * @param appKey
         * @param appSecret
         * @param accessToken
         * @param openId
         * @param roomId
         * @param name
         * @param telphone
         * @param idcard
         * @param idPwd
         * @param startTime
         * @param endTime
         * @param role
         * @param operation
         * @param guardCardIdFlag
         * @param callback
         */
        public void addAdministratorSunProtocol (Context context, String appKey, String appSecret, String accessToken,
                String openId, String roomId, String name, String telphone, String idcard, String idPwd, String startTime,
                String endTime, long role, int operation, int guardCardIdFlag, int effect,
                final ApiCallback<AddAdministratorSunProtocolResponse> callback){
            // Same as addAdministrator, plus a fifteenth value, effect, forwarded last. By
            // position it fills the interface's operate argument, and the reply is parsed as
            // AddAdministratorSunProtocolResponse.
            service.beRoomManager2(appKey, appSecret, accessToken, openId, roomId, name, telphone, idcard, idPwd, startTime, endTime, role, operation, guardCardIdFlag, effect)
                    .enqueue(new Callback<AddAdministratorSunProtocolResponse>() {
                        @Override
                        public void onResponse(Call<AddAdministratorSunProtocolResponse> call,
                                               Response<AddAdministratorSunProtocolResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onSuccess(response.body());
                            } else {
                                callback.onFailure(new HttpException(response));
                            }
                        }

                        @Override
                        public void onFailure(Call<AddAdministratorSunProtocolResponse> call, Throwable t) {
                            callback.onFailure(t);
                        }
                    });
        }

        @Override
        public void getCardReaderModeKey (Context context,
                String appKey, String appSecret, String accessToken, String openId, long role,
                final ApiCallback<GetCardReaderModeKeyResponse> callback){
            // Forwards the five values in order. By position, the String openId parameter here
            // receives the interface's lockId, and role receives the interface's long openId, so
            // LockApi gets the lock id fourth and the long id fifth.
            service.getCardReaderModeKey(appKey, appSecret, accessToken, openId, role)
                    .enqueue(new Callback<GetCardReaderModeKeyResponse>() {
                        @Override
                        public void onResponse(Call<GetCardReaderModeKeyResponse> call,
                                               Response<GetCardReaderModeKeyResponse> response) {
                            if (response.isSuccessful()) {
                                callback.onSuccess(response.body());
                            } else {
                                // As in every other method, a non-2xx reply is reported only
                                // through onFailure; onSuccess is not called with a partial body.
                                callback.onFailure(new HttpException(response));
                            }
                        }

                        @Override
                        public void onFailure(Call<GetCardReaderModeKeyResponse> call, Throwable t) {
                            callback.onFailure(t);
                        }
                    });
        }

}
