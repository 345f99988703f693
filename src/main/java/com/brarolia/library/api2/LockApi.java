/*
 * Declares the lock backend's HTTP endpoints as a Retrofit service interface, for which Retrofit
 * builds the implementation at runtime. Each method sends a form-urlencoded POST whose relative
 * path, such as Lock/getUniversalKey, is appended to the base URL the Retrofit instance was built
 * with. Each returns an unexecuted Call that the caller runs with execute() or enqueue(). Every
 * Lock, Room and EntranceGuard endpoint sends appKey and token, while authorizeFlag sends appKey,
 * openId and sign instead. Response bodies become the model type named in each Call through the
 * converter registered on the Retrofit instance.
 */
package com.brarolia.library.api2;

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
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LockApi {

  /********************LockAPI************************/

  //获取通用钥匙 Lock/getUniversalKey
  @FormUrlEncoded
  @POST("Lock/getUniversalKey")
  Call<GetUniversalKeyResponse> getUniversalKey(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("roomId") String roomId,
      @Field("currentTime") long currentTime);

  //获取绑定锁用的工厂密钥 Lock/getBindFactoryKey
  @FormUrlEncoded
  @POST("Lock/getBindFactoryKey")
  Call<GetBindFactoryKeyResponse> getBindFactoryKey(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("lockMac") String lockMac,
      @Field("currentTime") String currentTime);

  //增加管理员 Room/beRoomManager
  @FormUrlEncoded
  @POST("Room/beRoomManager")
  Call<AddAdministratorResponse> beRoomManager(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("lockVersion") String lockVersion,
      @Field("userPassword") String userPassword,
      @Field("adminPassword") String adminPassword,
      @Field("lockMac") String lockMac,
      @Field("lockName") String lockName,
      @Field("protocolVersion") String protocolVersion,
      @Field("aesKey") String aesKey,
      @Field("keyboardPasswordKey") String keyboardPasswordKey,
      @Field("keyboardPasswordType") String keyboardPasswordType,
      @Field("keyboardPasswordStartTime") long keyboardPasswordStartTime,
      @Field("flag") int flag,
      @Field("lockType") int lockType);

  //增加管理员 Room/beRoomManager2
  @FormUrlEncoded
  @POST("Room/beRoomManager2")
  Call<AddAdministratorSunProtocolResponse> beRoomManager2(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("lockVersion") String lockVersion,
      @Field("userPassword") String userPassword,
      @Field("adminPassword") String adminPassword,
      @Field("lockMac") String lockMac,
      @Field("lockName") String lockName,
      @Field("protocolVersion") String protocolVersion,
      @Field("aesKey") String aesKey,
      @Field("keyboardPasswordKey") String keyboardPasswordKey,
      @Field("keyboardPasswordType") String keyboardPasswordType,
      @Field("keyboardPasswordStartTime") long keyboardPasswordStartTime,
      @Field("flag") int flag,
      @Field("lockType") int lockType,
      @Field("decNum") int decNum
      );

  //批量获取门禁设备唯一标识码 EntranceGuard/getManyEntranceUniqueId
  @FormUrlEncoded
  @POST("EntranceGuard/getManyEntranceUniqueId")
  Call<GetManyEntranceUniqueIdResponse> getManyEntranceUniqueId(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("roomId") String roomId,
      @Field("targetRooms") String targetRooms,
      @Field("currentTime") long currentTime);

  //获取门禁卡编号 EntranceGuard/getEntranceGuardCardIDAsChiperID
  @FormUrlEncoded
  @POST("EntranceGuard/getEntranceGuardCardIDAsChiperID")
  Call<GetEntranceGuardCardIDResponse> getEntranceGuardCardId(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("currentTime") long currentTime);

  //获取读卡器公钥 EntranceGuard/getCardReaderPublicKey
  @FormUrlEncoded
  @POST("EntranceGuard/getCardReaderPublicKey")
  Call<GetCardReaderPublicKeyResponse> getCardReaderPublicKey(
      @Field("appKey") String appKey,
      @Field("roomId") String roomId,
      @Field("token") String token,
      @Field("currentTime") long currentTime);

  //获取读卡器模式密钥 EntranceGuard/getCardReaderModeKey
  @FormUrlEncoded
  @POST("EntranceGuard/getCardReaderModeKey")
  Call<GetCardReaderModeKeyResponse> getCardReaderModeKey(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("roomId") String roomId,
      @Field("entranceGuardKey") String entranceGuardKey,
      @Field("currentTime") long currentTime);

  //由cipher获取房间信息 Room/getRoomByChiper
  @FormUrlEncoded
  @POST("Room/getRoomByChiper")
  Call<GetRoomIdByCipherIdResponse> getRoomIdByCipherId(
      @Field("appKey") String appKey,
      @Field("token") String token,
      @Field("chiperID") String cipherID,
      @Field("currentTime") long currentTime);


  /********************TokenAPI************************/

  //获取授权标志 Token/authorizeFlag
  @FormUrlEncoded
  @POST("Token/authorizeFlag")
  Call<UnauthorizedLoginResponse> authorizeFlag(
      @Field("appKey") String appKey,
      @Field("openId") String openId,
      @Field("sign") String sign);

}
