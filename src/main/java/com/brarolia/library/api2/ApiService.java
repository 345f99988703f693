package com.brarolia.library.api2;

import android.content.Context;

import com.brarolia.library.api.callback.ApiCallback;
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

/**
 * Server calls for entrance screens, owner registration and card reader keys. Each method returns
 * at once and delivers its result through the given callback. A 2xx response's body goes to
 * onSuccess; an error status, a transport or conversion failure goes to onFailure.
 * Implementations may name and order the arguments differently from these declarations, so
 * callers should match them by position.
 */
public interface ApiService {
    /**
     * 获取梯口屏编号接口
     * @param context
     * @param appKey
     * @param accessToken
     * @param openId
     * @param callback
     */
    void getEntranceGuardCardId(Context context,
                                String appKey,
                                String accessToken,
                                long openId, ApiCallback<GetEntranceGuardCardIDResponse> callback);

    /**
     * 根据锁Id获取梯口屏编号接口
     *
     * @param context
     * @param appKey
     * @param appSecret
     * @param accessToken
     * @param lockId
     * @param openId
     * @param callback
     */
    void getManyEntranceUniqueId(Context context,
                                 String appKey,
                                 String appSecret,
                                 String accessToken,
                                 String lockId,
                                 long openId, ApiCallback<GetManyEntranceUniqueIdResponse> callback);


    /**
     * 根据梯口屏编号获取房间号，呼叫
     *
     * @param context
     * @param appKey
     * @param accessToken
     * @param guardCardId
     * @param openId
     * @param callback
     */
    void getRoomIdByCipherId(Context context,
                             String appKey,
                             String accessToken,
                             String guardCardId, long openId,
                             ApiCallback<GetRoomIdByCipherIdResponse> callback);

    /**
     * 授权登录，参数用 appSecret 签名后提交
     *
     * @param appKey
     * @param appSecret
     * @param openId
     * @param callback
     */
    void authorizeLogin(Context context,
                        String appKey,
                        String appSecret, String openId,
                        ApiCallback<UnauthorizedLoginResponse> callback);

    /**
     * 添加业主接口
     */
    void addAdministrator(Context context,
                          String appKey, String appSecret, String accessToken, String openId,
                          String roomId,
                          String name,
                          String phone,
                          String idCard,
                          String password,
                          String startTime, String endTime,
                          long userType,
                          int bindSharePwd,
                          int guardCardIdFlag,
                          ApiCallback<AddAdministratorResponse> callback);

    /**
     * 添加业主接口
     */
    void addAdministratorSunProtocol(Context context,
                                     String appKey, String appSecret, String accessToken, String openId,
                                     String roomId,
                                     String name,
                                     String phone,
                                     String idCard,
                                     String password,
                                     String startTime, String endTime,
                                     long userType,
                                     int bindSharePwd,
                                     int guardCardIdFlag,
                                     int operate,
                                     ApiCallback<AddAdministratorSunProtocolResponse> callback);

    /**
     * 读取梯口屏公钥
     */
    void getCardReaderPublicKey(Context context, String appKey, String appSecret, String accessToken, long openId, ApiCallback<GetCardReaderPublicKeyResponse> callback);


    /**
     * Reads the card reader mode key for the given lock. Like the other key lookups, it needs
     * appKey, appSecret and accessToken together with the open id. The result arrives only through
     * the callback.
     */
    void getCardReaderModeKey(Context context,String appKey, String appSecret, String accessToken, String lockId, long openId, ApiCallback<GetCardReaderModeKeyResponse> callback);


    //获取通用工厂密钥
    void getUniversalKey(Context context,String appKey, String appSecret, String accessToken, long openId, ApiCallback<GetUniversalKeyResponse> callback);


    //获取指定云厂家工厂密钥
    void getBindFactoryKey(Context context,String appKey, String appSecret, String accessToken, long openId, ApiCallback<GetBindFactoryKeyResponse> callback);

}
