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
import com.syvevan.admin.bean.data.DataUserInfo;
import com.syvevan.admin.bean.data.DataUserManaged;

import f.c_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the authenticated admin API; every call returns c_2 wrapping Resp, with a
 * typed payload only where the caller reads data back.
 */
public interface ZkApi {

    @GET("api/1.0/account")
    c_2<Resp<DataUserInfo>> getAccount();

    @GET("api/1.0/logout")
    c_2<Resp> logout();

    @GET("api/1.0/corp-list")
    c_2<Resp<DataCorpList>> getCorpList();

    @GET("api/1.0/corp")
    c_2<Resp<DataCorp>> getCorp();

    @POST("api/1.0/corp/sw")
    c_2<Resp> switchCorp(@Body JsonObject body);


    @GET("api/1.0/notifications")
    c_2<Resp<DataNotification>> getNotifications(@Query("page") int page);

    @GET("api/1.0/notifications/counts")
    c_2<Resp<Counts>> getNotificationCounts();

    @POST("api/1.0/notifications/handle")
    c_2<Resp> handleNotification(@Body JsonObject body);

    /**
     * Same endpoint and verb as handleNotification; the two differ only in name, so the body shape
     * decides single versus batch handling.
     */
    @POST("api/1.0/notifications/handle")
    c_2<Resp> handleNotifications(@Body JsonObject body);


    /**
     * A leading slash makes Retrofit resolve against the host root and drop any path in the base
     * URL, unlike the relative "api/1.0/..." paths; the same applies to every endpoint below that
     * starts with "/".
     */
    @GET("/api/1.0/check_update")
    c_2<Resp<DataCheckUpdateInfo>> checkUpdate();


    @GET("api/1.0/stat")
    c_2<Resp<DataStat>> getStats();


    @GET("api/1.0/lock")
    c_2<Resp<DataLocks>> getLocks(@Query("page") int page);

    /**
     * Shares the path with getLocks; adding keyword turns the list into a search, and page keeps
     * its meaning.
     */
    @GET("api/1.0/lock")
    c_2<Resp<DataLocks>> searchLocks(@Query("keyword") String keyword, @Query("page") int page);

    @GET("api/1.0/prepare_init_lock")
    c_2<Resp<DataSuperToken>> prepareInitLock();

    @POST("api/1.0/init_lock")
    c_2<Resp> initLock(@Body JsonObject body);

    /**
     * per_page is fixed in the path at 1000, so callers pass only page and cannot change the page
     * size.
     */
    @GET("api/1.0/ac?per_page=1000")
    c_2<Resp<DataProperty>> getAcs(@Query("page") int page);

    @POST("api/1.0/ac/new")
    c_2<Resp> createAc(@Body JsonObject body);

    @POST("api/1.0/ac/{id}/ident")
    c_2<Resp> verifyAc(@Path("id") String id, @Body JsonObject body);

    /**
     * Unlike getAcs, page size here is chosen by the caller.
     */
    @GET("/api/1.0/group/ac")
    c_2<Resp<GroupAcBean>> getAcGroups(@Query("page") int page, @Query("per_page") int perPage);

    @GET("api/1.0/ac/key-pkg")
    c_2<Resp<DataKeyPkg>> getAcKeyPkgs(@Query("page") int page);

    @POST("api/1.0/ac/key/send")
    c_2<Resp> sendAcKey(@Body SendKey sendKey);

    @POST("api/1.0/ac/key/remove")
    c_2<Resp> removeAcKey(@Body JsonObject body);

    @POST("/api/1.0/bluetooth-rc/record")
    c_2<Resp> recordBluetoothRc(@Body JsonObject body);

    @POST("api/1.0/ac/key-pkg/send")
    c_2<Resp> sendAcKeyPkg(@Body SendKey sendKey);

    @POST("api/1.0/ac/key/freeze")
    c_2<Resp> freezeAcKey(@Body JsonObject body);

    @POST("api/1.0/ac/key/unfreeze")
    c_2<Resp> unfreezeAcKey(@Body JsonObject body);

    @POST("api/1.0/reset-ac")
    c_2<Resp> resetAc(@Body JsonObject body);

    @GET("/api/1.0/apt/bldg")
    c_2<Resp<DataApartmentBuilding>> getApartmentBuildings();

    @GET("/api/1.0/apt/bldg/{buildingId}/ident")
    c_2<Resp<DataApartmentUnit>> getApartmentBuildingUnits(@Path("buildingId") int buildingId);

    @GET("/api/1.0/apt/unit/{unitId}/ident")
    c_2<Resp<DataApartmentFloor>> getApartmentFloors(@Path("unitId") int unitId);

    @POST("/api/1.0/apt/fl/{floorId}/ident")
    c_2<Resp> verifyApartmentFloor(@Path("floorId") int floorId, @Body JsonObject body);

    @GET("/api/1.0/apt/room")
    c_2<Resp<DataApartmentRoom>> getApartmentRooms(@Query("bldg_id") int bldgId, @Query("unit_id") int unitId, @Query("fl_id") int flId);

    @GET("/api/1.0/apt/room/{roomId}/ident")
    c_2<Resp<DataApartmentRoomDetail>> getApartmentRoomDetail(@Path("roomId") int roomId);

    @POST("/api/1.0/apt/room/{roomId}/ident")
    c_2<Resp> verifyApartmentRoom(@Path("roomId") int roomId, @Body JsonObject body);

    @POST("api/1.0/dorms/new")
    c_2<Resp> createDorm(@Body JsonObject body);

    @GET("api/1.0/dorms")
    c_2<Resp<DataDorm>> getDorms(@Query("building_id") String buildingId, @Query("floor") int floor);

    @GET("api/1.0/dorms/q")
    c_2<Resp<DataDorm>> searchDorms(@Query("keyword") String keyword, @Query("building_id") String buildingId, @Query("floor") int floor);

    @GET("api/1.0/dorm_building")
    c_2<Resp<DataBuilding>> getDormBuildings();

    @POST("api/1.0/reset-dorm")
    c_2<Resp> resetDorm(@Body JsonObject body);

    @POST("api/1.0/dorms/key/send")
    c_2<Resp> sendDormKey(@Body SendKey sendKey);

    @POST("api/1.0/dorms/key/remove")
    c_2<Resp> removeDormKey(@Body JsonObject body);

    @POST("api/1.0/dorms/key/freeze")
    c_2<Resp> freezeDormKey(@Body JsonObject body);

    @POST("api/1.0/dorms/key/unfreeze")
    c_2<Resp> unfreezeDormKey(@Body JsonObject body);

    /**
     * Trailing slashes here and on the ec and card-config paths are part of the URL; removing them
     * changes the request path.
     */
    @GET("/api/1.0/ec-group/")
    c_2<Resp<DataECGroup>> getEcGroups(@Query("page") int page);

    @GET("/api/1.0/ec/floor")
    c_2<Resp<DataFloor>> getEcFloors(@Query("ec_group_id") String ecGroupId, @Query("page") int page, @Query("per_page") int perPage);

    @GET("/api/1.0/group/ec")
    c_2<Resp<GroupEcBean>> getGroupEc(@Query("page") int page, @Query("per_page") int perPage);

    @GET("/api/1.0/ec")
    c_2<Resp<DataLift>> getEcs(@Query("ec_group_id") String ecGroupId, @Query("page") int page, @Query("per_page") int perPage);

    @POST("/api/1.0/ec/new")
    c_2<Resp> createEc(@Body JsonObject body);

    @POST("/api/1.0/ec-group/new/")
    c_2<Resp> createEcGroup(@Body JsonObject body);

    @POST("/api/1.0/ec/key/send/")
    c_2<Resp> sendEcKey(@Body JsonObject body);

    @POST("/api/1.0/reset-ec/")
    c_2<Resp> resetEc(@Body JsonObject body);


    @GET("api/1.0/parking-lot")
    c_2<Resp<DataParkingLots>> getParkingLots();

    @GET("api/1.0/parking")
    c_2<Resp<DataParking>> getParkings(@Query("parking_lot_id") String parkingLotId, @Query("area") String area, @Query("page") int page);

    @POST("api/1.0/parking/new")
    c_2<Resp> createParking(@Body JsonObject body);

    @POST("api/1.0/parking/key/send")
    c_2<Resp> sendParkingKey(@Body SendKey sendKey);

    @POST("api/1.0/parking/key/remove")
    c_2<Resp> removeParkingKey(@Body JsonObject body);

    @POST("api/1.0/parking/key/freeze")
    c_2<Resp> freezeParkingKey(@Body JsonObject body);

    @POST("api/1.0/parking/key/unfreeze")
    c_2<Resp> unfreezeParkingKey(@Body JsonObject body);

    @POST("api/1.0/reset-parking")
    c_2<Resp> resetParking(@Body JsonObject body);


    /**
     * Users are served from version 1.1 of the API, unlike the 1.0 endpoints around it.
     */
    @GET("api/1.1/users")
    c_2<Resp<DataUserManaged>> getUsers(@Query("page") int page);

    /**
     * Same path as getUsers; the q parameter is the search term.
     */
    @GET("api/1.1/users")
    c_2<Resp<DataUserManaged>> searchUsers(@Query("q") String query, @Query("page") int page);


    @GET("api/1.0/admin")
    c_2<Resp<DataAdminManage>> getAdmins();

    @POST("api/1.0/admin/new")
    c_2<Resp> createAdmin(@Body JsonObject body);

    @POST("api/1.0/admin/del")
    c_2<Resp> deleteAdmin(@Body JsonObject body);

    /**
     * GET reads one admin's permissions, while the POST on the same path below updates them.
     */
    @GET("api/1.0/admin/{admin_id}")
    c_2<Resp<DataPermission>> getAdmin(@Path("admin_id") String id);

    @POST("api/1.0/admin/{admin_id}")
    c_2<Resp> updateAdmin(@Path("admin_id") String id, @Body JsonObject body);


    @GET("api/1.0/key/role-list")
    c_2<Resp<DataRoles>> getRoles();


    /**
     * Unpaged and paged variants share a path; the unpaged one leaves page to the server default,
     * and the unlock-record pairs below follow the same pattern.
     */
    @GET("api/1.0/lock/{lock_id}/key")
    c_2<Resp<DataKeys>> getLockKeys(@Path("lock_id") String lockId);

    @GET("api/1.0/lock/{lock_id}/key")
    c_2<Resp<DataKeys>> getLockKeysPage(@Path("lock_id") String lockId, @Query("page") int page);

    @POST("api/1.0/lock/features/xg_qrcode/set/")
    c_2<Resp> setXgQrcode(@Body JsonObject body);

    @POST("api/1.0/lock/features/xg_qrcode/clean/")
    c_2<Resp> cleanXgQrcode(@Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/send")
    c_2<Resp> sendLockKey(@Path("lock_id") String lockId, @Body SendKey sendKey);

    @POST("api/1.0/lock/{lock_id}/key/remove")
    c_2<Resp> removeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/freeze")
    c_2<Resp> freezeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    @POST("api/1.0/lock/{lock_id}/key/unfreeze")
    c_2<Resp> unfreezeLockKey(@Path("lock_id") String lockId, @Body JsonObject body);

    @GET("api/1.0/key/{key_id}/unlock_record")
    c_2<Resp<DataRecords>> getKeyUnlockRecords(@Path("key_id") String keyId);

    @GET("api/1.0/key/{key_id}/unlock_record")
    c_2<Resp<DataRecords>> getKeyUnlockRecordsPage(@Path("key_id") String keyId, @Query("page") int page);

    @GET("api/1.0/lock/{lock_id}/unlock_record")
    c_2<Resp<DataRecords>> getLockUnlockRecords(@Path("lock_id") String lockId);

    @GET("api/1.0/lock/{lock_id}/unlock_record")
    c_2<Resp<DataRecords>> getLockUnlockRecordsPage(@Path("lock_id") String lockId, @Query("page") int page);

    @GET("api/1.0/corp-map")
    c_2<Resp<DataPermission>> getCorpPermissions();

    /**
     * One of the few POSTs that returns a typed payload, the resulting DataLock.
     */
    @POST("api/1.0/replace_lock")
    c_2<Resp<DataLock>> replaceLock(@Body JsonObject body);

    @POST("api/1.0/qrcode/gen")
    c_2<Resp<DataQrcode>> generateQrcode(@Body JsonObject body);

    /**
     * Both codename and id are path segments, so this posts to whatever api/1.0/{codename}/{id}
     * resource the caller names.
     */
    @POST("api/1.0/{codename}/{id}")
    c_2<Resp> updateEntity(@Path("codename") String codename, @Path("id") String id, @Body JsonObject body);

    /**
     * Absolute path, so it resolves from the host root, unlike the relative lock paths above.
     */
    @POST("/api/1.0/lock/{lock_id}")
    c_2<Resp> updateLock(@Path("lock_id") String lockId, @Body JsonObject body);

    @GET("/api/1.0/tongxin/gateway")
    c_2<Resp<DataApartmentGateway>> getGateways();

    @POST("/api/1.0/tongxin/gateway_bind")
    c_2<Resp> bindGateway(@Body JsonObject body);

    @POST("/api/1.0/tongxin/lock_add")
    c_2<Resp> addTongxinLock(@Body JsonObject body);

    @GET("/api/1.0/corp/card/config/")
    c_2<Resp<CorpCardConfigBean>> getCorpCardConfig();

    @GET("/api/1.0/card-sender")
    c_2<Resp<DataCardSenderList>> getCardSenders();

    @POST("/api/1.0/card-sender/init")
    c_2<Resp> initCardSender(@Body JsonObject body);

    @POST("/api/1.0/card-sender/reset")
    c_2<Resp> resetCardSender(@Body JsonObject body);

    @POST("/api/1.0/card/record")
    c_2<Resp> recordCard(@Body JsonObject body);

    @GET("/api/1.0/bulletin")
    c_2<Resp<DataNotices>> getBulletins(@Query("page") int page);

    @GET("/api/1.0/bulletin/{bulletin_id}/ident")
    c_2<Resp<DataNoticeDetail>> getBulletinDetail(@Path("bulletin_id") int bulletinId);

    @POST("/api/1.0/bulletin/{bulletin_id}/ident")
    c_2<Resp> verifyBulletin(@Path("bulletin_id") int bulletinId, @Body JsonObject body);

    @POST("/api/1.0/bulletin/new")
    c_2<Resp> createBulletin(@Body JsonObject body);

    @POST("/api/1.0/bulletin/del")
    c_2<Resp> deleteBulletin(@Body JsonObject body);

    @GET("/api/1.0/device_city/ident")
    c_2<Resp<DataCities>> getCities();

    /**
     * Relative path, unlike the absolute getCities path above.
     */
    @POST("api/1.0/device_city/state/reset")
    c_2<Resp> resetDeviceCityState(@Body JsonObject body);
}
