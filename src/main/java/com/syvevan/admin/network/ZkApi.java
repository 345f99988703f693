/*
 * Declares the admin REST endpoints; Retrofit turns each annotated method into an HTTP call
 * against the base URL of the Retrofit it was created from. Relative paths such as "api/1.0/lock"
 * resolve under the base URL's path, while paths starting with "/" resolve from the host root
 * instead. The RxJava call adapter returns cold Observables: nothing is sent until subscription,
 * and each new subscription sends the request again.
 */
package com.syvevan.admin.network;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Counts;
import com.syvevan.admin.bean.DataFloor;
import com.syvevan.admin.bean.GroupAcBean;
import com.syvevan.admin.bean.GroupEcBean;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.SendKey;
import com.syvevan.admin.bean.data.CorpCardConfigBean;
import com.syvevan.admin.bean.data.DataAdminManage;
import com.syvevan.admin.bean.data.DataApartmentBuilding;
import com.syvevan.admin.bean.data.DataApartmentFloor;
import com.syvevan.admin.bean.data.DataApartmentGateway;
import com.syvevan.admin.bean.data.DataApartmentRoom;
import com.syvevan.admin.bean.data.DataApartmentRoomDetail;
import com.syvevan.admin.bean.data.DataApartmentUnit;
import com.syvevan.admin.bean.data.DataBuilding;
import com.syvevan.admin.bean.data.DataCardSenderList;
import com.syvevan.admin.bean.data.DataCheckUpdateInfo;
import com.syvevan.admin.bean.data.DataCities;
import com.syvevan.admin.bean.data.DataCorp;
import com.syvevan.admin.bean.data.DataCorpList;
import com.syvevan.admin.bean.data.DataDorm;
import com.syvevan.admin.bean.data.DataECGroup;
import com.syvevan.admin.bean.data.DataKeyPkg;
import com.syvevan.admin.bean.data.DataKeys;
import com.syvevan.admin.bean.data.DataLift;
import com.syvevan.admin.bean.data.DataLock;
import com.syvevan.admin.bean.data.DataLocks;
import com.syvevan.admin.bean.data.DataNoticeDetail;
import com.syvevan.admin.bean.data.DataNotices;
import com.syvevan.admin.bean.data.DataNotification;
import com.syvevan.admin.bean.data.DataParking;
import com.syvevan.admin.bean.data.DataParkingLots;
import com.syvevan.admin.bean.data.DataPermission;
import com.syvevan.admin.bean.data.DataProperty;
import com.syvevan.admin.bean.data.DataQrcode;
import com.syvevan.admin.bean.data.DataRecords;
import com.syvevan.admin.bean.data.DataRoles;
import com.syvevan.admin.bean.data.DataStat;
import com.syvevan.admin.bean.data.DataSuperToken;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.bean.data.DataUserManaged;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the authenticated admin API; every call returns Observable wrapping Resp, with a
 * typed payload only where the caller reads data back.
 */
public interface ZkApi {

    /**
     * Returns DataLogin, the same payload type that LoginApi's login and refreshToken return.
     */
    @GET("api/1.0/account")
    Observable<Resp<DataLogin>> getAccount();

    /**
     * Logout is a GET with no body, so the request carries only the headers fixed on the client,
     * including the bearer token it was built with.
     */
    @GET("api/1.0/logout")
    Observable<Resp> logout();

    @GET("api/1.0/corp-list")
    Observable<Resp<DataCorpList>> getCorpList();

    /**
     * No corp id is passed; the only corp value in the request is the X-CorpID header fixed when
     * the client was built.
     */
    @GET("api/1.0/corp")
    Observable<Resp<DataCorp>> getCorp();

    /**
     * X-CorpID is computed once per client, so a successful switch does not change that header on
     * later calls through the same ZkApi instance.
     */
    @POST("api/1.0/corp/sw")
    Observable<Resp> switchCorp(@Body JsonObject body);


    /**
     * page is a primitive int, so Retrofit always sends it; page 2 yields
     * api/1.0/notifications?page=2.
     */
    @GET("api/1.0/notifications")
    Observable<Resp<DataNotification>> getNotifications(@Query("page") int page);

    @GET("api/1.0/notifications/counts")
    Observable<Resp<Counts>> getNotificationCounts();

    /**
     * handleNotification and handleNotifications post to the same path and differ only in the
     * JsonObject the caller builds.
     */
    @POST("api/1.0/notifications/handle")
    Observable<Resp> handleNotification(@Body JsonObject body);

    @POST("api/1.0/notifications/handle")
    Observable<Resp> handleNotifications(@Body JsonObject body);


    /**
     * The leading slash resolves from the host root, so with a base URL whose path is /app/ the
     * request path is /api/1.0/check_update, not /app/api/1.0/check_update.
     */
    @GET("/api/1.0/check_update")
    Observable<Resp<DataCheckUpdateInfo>> checkUpdate();


    @GET("api/1.0/stat")
    Observable<Resp<DataStat>> getStats();


    @GET("api/1.0/lock")
    Observable<Resp<DataLocks>> getLocks(@Query("page") int page);

    /**
     * Uses the same path as getLocks with keyword added. A null keyword is left out by Retrofit,
     * which makes the request identical to getLocks.
     */
    @GET("api/1.0/lock")
    Observable<Resp<DataLocks>> searchLocks(@Query("keyword") String keyword, @Query("page") int page);

    @GET("api/1.0/prepare_init_lock")
    Observable<Resp<DataSuperToken>> prepareInitLock();

    @POST("api/1.0/init_lock")
    Observable<Resp> initLock(@Body JsonObject body);

    /**
     * Retrofit keeps the fixed per_page=1000 and appends page, so page 3 requests
     * api/1.0/ac?per_page=1000&page=3.
     */
    @GET("api/1.0/ac?per_page=1000")
    Observable<Resp<DataProperty>> getAcs(@Query("page") int page);

    @POST("api/1.0/ac/new")
    Observable<Resp> createAc(@Body JsonObject body);

    /**
     * id is URL-encoded into one path segment, so an id containing "/" becomes %2F instead of a
     * new segment; a null id makes Retrofit throw IllegalArgumentException.
     */
    @POST("api/1.0/ac/{id}/ident")
    Observable<Resp> verifyAc(@Path("id") String id, @Body JsonObject body);

    /**
     * Unlike getAcs, the caller chooses the page size here, and both values are always sent.
     */
    @GET("/api/1.0/group/ac")
    Observable<Resp<GroupAcBean>> getAcGroups(@Query("page") int page, @Query("per_page") int perPage);

    @GET("api/1.0/ac/key-pkg")
    Observable<Resp<DataKeyPkg>> getAcKeyPkgs(@Query("page") int page);

    /**
     * SendKey is not a scalar type, so the scalars converter passes it over and the next converter
     * factory serializes it into the JSON body.
     */
    @POST("api/1.0/ac/key/send")
    Observable<Resp> sendAcKey(@Body SendKey sendKey);

    @POST("api/1.0/ac/key/remove")
    Observable<Resp> removeAcKey(@Body JsonObject body);

    @POST("/api/1.0/bluetooth-rc/record")
    Observable<Resp> recordBluetoothRc(@Body JsonObject body);

    @POST("api/1.0/ac/key-pkg/send")
    Observable<Resp> sendAcKeyPkg(@Body SendKey sendKey);

    @POST("api/1.0/ac/key/freeze")
    Observable<Resp> freezeAcKey(@Body JsonObject body);

    @POST("api/1.0/ac/key/unfreeze")
    Observable<Resp> unfreezeAcKey(@Body JsonObject body);

    @POST("api/1.0/reset-ac")
    Observable<Resp> resetAc(@Body JsonObject body);

    /**
     * The apartment calls form a chain: building ids give DataApartmentUnit, unit ids give
     * DataApartmentFloor, and getApartmentRooms filters rooms by all three ids.
     */
    @GET("/api/1.0/apt/bldg")
    Observable<Resp<DataApartmentBuilding>> getApartmentBuildings();

    @GET("/api/1.0/apt/bldg/{buildingId}/ident")
    Observable<Resp<DataApartmentUnit>> getApartmentBuildingUnits(@Path("buildingId") int buildingId);

    @GET("/api/1.0/apt/unit/{unitId}/ident")
    Observable<Resp<DataApartmentFloor>> getApartmentFloors(@Path("unitId") int unitId);

    @POST("/api/1.0/apt/fl/{floorId}/ident")
    Observable<Resp> verifyApartmentFloor(@Path("floorId") int floorId, @Body JsonObject body);

    /**
     * All three ids are primitive ints and always sent, so no level of the filter can be left out
     * of the query.
     */
    @GET("/api/1.0/apt/room")
    Observable<Resp<DataApartmentRoom>> getApartmentRooms(@Query("bldg_id") int bldgId, @Query("unit_id") int unitId, @Query("fl_id") int flId);

    @GET("/api/1.0/apt/room/{roomId}/ident")
    Observable<Resp<DataApartmentRoomDetail>> getApartmentRoomDetail(@Path("roomId") int roomId);

    /**
     * Shares its /ident path with getApartmentRoomDetail: the GET reads the room and this POST
     * sends a JsonObject for the same roomId.
     */
    @POST("/api/1.0/apt/room/{roomId}/ident")
    Observable<Resp> verifyApartmentRoom(@Path("roomId") int roomId, @Body JsonObject body);

    @POST("api/1.0/dorms/new")
    Observable<Resp> createDorm(@Body JsonObject body);

    /**
     * buildingId is a String, so null drops building_id while floor is always sent; getDorms("7",
     * 3) requests api/1.0/dorms?building_id=7&floor=3.
     */
    @GET("api/1.0/dorms")
    Observable<Resp<DataDorm>> getDorms(@Query("building_id") String buildingId, @Query("floor") int floor);

    /**
     * Searching uses the separate dorms/q path and takes the same filters as getDorms plus
     * keyword.
     */
    @GET("api/1.0/dorms/q")
    Observable<Resp<DataDorm>> searchDorms(@Query("keyword") String keyword, @Query("building_id") String buildingId, @Query("floor") int floor);

    @GET("api/1.0/dorm_building")
    Observable<Resp<DataBuilding>> getDormBuildings();

    @POST("api/1.0/reset-dorm")
    Observable<Resp> resetDorm(@Body JsonObject body);

    @POST("api/1.0/dorms/key/send")
    Observable<Resp> sendDormKey(@Body SendKey sendKey);

    @POST("api/1.0/dorms/key/remove")
    Observable<Resp> removeDormKey(@Body JsonObject body);

    @POST("api/1.0/dorms/key/freeze")
    Observable<Resp> freezeDormKey(@Body JsonObject body);

    @POST("api/1.0/dorms/key/unfreeze")
    Observable<Resp> unfreezeDormKey(@Body JsonObject body);

    /**
     * Trailing slashes here, and on createEcGroup, sendEcKey and resetEc, are sent exactly as
     * written.
     */
    @GET("/api/1.0/ec-group/")
    Observable<Resp<DataECGroup>> getEcGroups(@Query("page") int page);

    /**
     * A null ecGroupId is left out of the query, while page and per_page are always present.
     */
    @GET("/api/1.0/ec/floor")
    Observable<Resp<DataFloor>> getEcFloors(@Query("ec_group_id") String ecGroupId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("/api/1.0/group/ec")
    Observable<Resp<GroupEcBean>> getGroupEc(@Query("page") int page, @Query("per_page") int perPage);

    @GET("/api/1.0/ec")
    Observable<Resp<DataLift>> getEcs(@Query("ec_group_id") String ecGroupId, @Query("page") int page, @Query("per_page") int perPage);

    @POST("/api/1.0/ec/new")
    Observable<Resp> createEc(@Body JsonObject body);

    @POST("/api/1.0/ec-group/new/")
    Observable<Resp> createEcGroup(@Body JsonObject body);

    /**
     * Unlike the ac, dorm and parking key sends, this one takes a raw JsonObject rather than
     * SendKey.
     */
    @POST("/api/1.0/ec/key/send/")
    Observable<Resp> sendEcKey(@Body JsonObject body);

    @POST("/api/1.0/reset-ec/")
    Observable<Resp> resetEc(@Body JsonObject body);


    @GET("api/1.0/parking-lot")
    Observable<Resp<DataParkingLots>> getParkingLots();

    /**
     * parkingLotId and area are String filters that Retrofit omits when null; page is always sent.
     */
    @GET("api/1.0/parking")
    Observable<Resp<DataParking>> getParkings(@Query("parking_lot_id") String parkingLotId, @Query("area") String area, @Query("page") int page);

    @POST("api/1.0/parking/new")
    Observable<Resp> createParking(@Body JsonObject body);

    @POST("api/1.0/parking/key/send")
    Observable<Resp> sendParkingKey(@Body SendKey sendKey);

    @POST("api/1.0/parking/key/remove")
    Observable<Resp> removeParkingKey(@Body JsonObject body);

    @POST("api/1.0/parking/key/freeze")
    Observable<Resp> freezeParkingKey(@Body JsonObject body);

    @POST("api/1.0/parking/key/unfreeze")
    Observable<Resp> unfreezeParkingKey(@Body JsonObject body);

    @POST("api/1.0/reset-parking")
    Observable<Resp> resetParking(@Body JsonObject body);


    /**
     * getUsers and searchUsers use API version 1.1, while the rest of this interface uses 1.0;
     * searchUsers names its text parameter q, not keyword.
     */
    @GET("api/1.1/users")
    Observable<Resp<DataUserManaged>> getUsers(@Query("page") int page);

    @GET("api/1.1/users")
    Observable<Resp<DataUserManaged>> searchUsers(@Query("q") String query, @Query("page") int page);


    @GET("api/1.0/admin")
    Observable<Resp<DataAdminManage>> getAdmins();

    @POST("api/1.0/admin/new")
    Observable<Resp> createAdmin(@Body JsonObject body);

    @POST("api/1.0/admin/del")
    Observable<Resp> deleteAdmin(@Body JsonObject body);

    @GET("api/1.0/admin/{admin_id}")
    Observable<Resp<DataPermission>> getAdmin(@Path("admin_id") String id);

    /**
     * Same path as getAdmin: the GET reads the admin's DataPermission and this POST sends changes
     * as a JsonObject.
     */
    @POST("api/1.0/admin/{admin_id}")
    Observable<Resp> updateAdmin(@Path("admin_id") String id, @Body JsonObject body);


    @GET("api/1.0/key/role-list")
    Observable<Resp<DataRoles>> getRoles();


    /**
     * Sends no page parameter at all, while getLockKeysPage adds page to the same endpoint.
     */
    @GET("api/1.0/lock/{lock_id}/key")
    Observable<Resp<DataKeys>> getLockKeys(@Path("lock_id") String lockId);

    @GET("api/1.0/lock/{lock_id}/key")
    Observable<Resp<DataKeys>> getLockKeysPage(@Path("lock_id") String lockId, @Query("page") int page);

    @POST("api/1.0/lock/features/xg_qrcode/set/")
    Observable<Resp> setXgQrcode(@Body JsonObject body);

    @POST("api/1.0/lock/features/xg_qrcode/clean/")
    Observable<Resp> cleanXgQrcode(@Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/send")
    Observable<Resp> sendLockKey(@Path("lock_id") String lockId, @Body SendKey sendKey);

    @POST("api/1.0/lock/{lock_id}/key/remove")
    Observable<Resp> removeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/freeze")
    Observable<Resp> freezeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/unfreeze")
    Observable<Resp> unfreezeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    /**
     * Unlock records exist per key and per lock, each with an unpaged variant and a paged one that
     * adds only the page query.
     */
    @GET("api/1.0/key/{key_id}/unlock_record")
    Observable<Resp<DataRecords>> getKeyUnlockRecords(@Path("key_id") String keyId);

    @GET("api/1.0/key/{key_id}/unlock_record")
    Observable<Resp<DataRecords>> getKeyUnlockRecordsPage(@Path("key_id") String keyId, @Query("page") int page);

    @GET("api/1.0/lock/{lock_id}/unlock_record")
    Observable<Resp<DataRecords>> getLockUnlockRecords(@Path("lock_id") String lockId);

    @GET("api/1.0/lock/{lock_id}/unlock_record")
    Observable<Resp<DataRecords>> getLockUnlockRecordsPage(@Path("lock_id") String lockId, @Query("page") int page);

    /**
     * Returns DataPermission, the same payload type as getAdmin, but at the corp level with no
     * admin id.
     */
    @GET("api/1.0/corp-map")
    Observable<Resp<DataPermission>> getCorpPermissions();

    /**
     * Unlike most POSTs here, this one returns a typed payload, DataLock.
     */
    @POST("api/1.0/replace_lock")
    Observable<Resp<DataLock>> replaceLock(@Body JsonObject body);

    @POST("api/1.0/qrcode/gen")
    Observable<Resp<DataQrcode>> generateQrcode(@Body JsonObject body);

    /**
     * Both segments come from arguments, so updateEntity("dorms", "12", body) posts to
     * api/1.0/dorms/12; because codename is encoded like any path value, it cannot add extra
     * segments.
     */
    @POST("api/1.0/{codename}/{id}")
    Observable<Resp> updateEntity(@Path("codename") String codename, @Path("id") String id, @Body JsonObject body);

    /**
     * Unlike updateEntity("lock", id), this path starts with "/", so the two reach the same URL
     * only when the base URL has no path.
     */
    @POST("/api/1.0/lock/{lock_id}")
    Observable<Resp> updateLock(@Path("lock_id") String lockId, @Body JsonObject body);

    @GET("/api/1.0/tongxin/gateway")
    Observable<Resp<DataApartmentGateway>> getGateways();

    @POST("/api/1.0/tongxin/gateway_bind")
    Observable<Resp> bindGateway(@Body JsonObject body);

    @POST("/api/1.0/tongxin/lock_add")
    Observable<Resp> addTongxinLock(@Body JsonObject body);

    @GET("/api/1.0/corp/card/config/")
    Observable<Resp<CorpCardConfigBean>> getCorpCardConfig();

    @GET("/api/1.0/card-sender")
    Observable<Resp<DataCardSenderList>> getCardSenders();

    @POST("/api/1.0/card-sender/init")
    Observable<Resp> initCardSender(@Body JsonObject body);

    @POST("/api/1.0/card-sender/reset")
    Observable<Resp> resetCardSender(@Body JsonObject body);

    @POST("/api/1.0/card/record")
    Observable<Resp> recordCard(@Body JsonObject body);

    @GET("/api/1.0/bulletin")
    Observable<Resp<DataNotices>> getBulletins(@Query("page") int page);

    @GET("/api/1.0/bulletin/{bulletin_id}/ident")
    Observable<Resp<DataNoticeDetail>> getBulletinDetail(@Path("bulletin_id") int bulletinId);

    /**
     * Shares its path with getBulletinDetail: the GET reads the bulletin and this POST sends a
     * JsonObject for the same int id.
     */
    @POST("/api/1.0/bulletin/{bulletin_id}/ident")
    Observable<Resp> verifyBulletin(@Path("bulletin_id") int bulletinId, @Body JsonObject body);

    @POST("/api/1.0/bulletin/new")
    Observable<Resp> createBulletin(@Body JsonObject body);

    @POST("/api/1.0/bulletin/del")
    Observable<Resp> deleteBulletin(@Body JsonObject body);

    @GET("/api/1.0/device_city/ident")
    Observable<Resp<DataCities>> getCities();

    /**
     * This relative path and getCities' absolute one point under different roots whenever the base
     * URL has a path.
     */
    @POST("api/1.0/device_city/state/reset")
    Observable<Resp> resetDeviceCityState(@Body JsonObject body);
}
