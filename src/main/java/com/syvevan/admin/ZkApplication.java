/*
 * Sets up process-wide services at startup and keeps the signed-in session in static fields
 * readable from anywhere. onCreate runs setup in a fixed order: utilities, the encrypted database,
 * the session restored from it and from the "common_preferences" store, Glide options, the
 * component, push registration and the stored device id. logout wipes that store and the user and
 * corp tables and resets the session fields. Live activities are tracked so they can be finished
 * together.
 */
package com.syvevan.admin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.brarolia.library.EdenApi;
import com.brarolia.library.api.OnInitSuccessCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.syvevan.admin.bean.User;
import com.syvevan.admin.dao.DaoMaster;
import com.syvevan.admin.dao.DaoSession;
import com.syvevan.admin.db.DbConfig;
import com.syvevan.admin.db.DbOpenHelper;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.network.NetworkModule;

import java.util.LinkedList;
import java.util.List;

public class ZkApplication extends Application {
    public static volatile boolean initialized = true;
    /**
     * Filled by loadSession at startup and reset by logout; before onCreate runs they are null.
     */
    public static User currentUser;
    public static String currentCorpId;
    public static String currentCorpName;
    public static String accessToken;
    public static String refreshToken;
    public static String deviceId;

    /**
     * Filled by addActivity, shrunk by removeActivity, and walked in insertion order by
     * finishAllActivities.
     */
    private List<Activity> activities = new LinkedList<>();
    /**
     * 实现全局刷新头部
     */
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout kernel) {
                // Runs for every header created, so each refresh layout using the default header
                // gets these colors.
                kernel.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout kernel) {
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Set in initDatabase; logout and getDaoSession see null if used before onCreate has run.
     */
    private static DaoSession daoSession;

    public static void logout() {
        // Clearing the whole store removes the corp and token keys loadSession reads; the device
        // id lives in "str_values" and survives.
        SPUtils.getInstance("common_preferences").clear();
        daoSession.getUserDao().deleteAll();
        daoSession.getCorpDao().deleteAll();
        // Strings become empty rather than null, matching what loadSession reads back for absent
        // keys; only currentUser becomes null.
        currentUser = null;
        currentCorpId = "";
        currentCorpName = "";
        accessToken = "";
        refreshToken = "";
    }

    public static ZkApplication getInstance(Context context) {
        // The application context must be a ZkApplication, otherwise the cast throws
        // ClassCastException.
        return (ZkApplication) context.getApplicationContext();
    }

    private EdenApi edenApi;
    private AppComponent appComponent;

    public static RequestOptions glideOptions;

    private void initDagger() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
    }

    private void initGlideOptions() {
        // One shared options object: the same placeholder shows while loading and after a failed
        // load, at high priority.
        glideOptions = new RequestOptions()
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .priority(Priority.HIGH);
    }

    private void initDatabase() {
        DbConfig.debug = false;
        DbOpenHelper helper = new DbOpenHelper(this, "Account.db", null);
        org.greenrobot.greendao.database.Database db = helper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
        daoSession = new DaoMaster(db).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public AppComponent getAppComponent() {

        return appComponent;
    }

    private void loadSession() {
        // Reads the user row with key 1; greenDAO returns null when no such row exists, as after
        // logout.
        currentUser = daoSession.getUserDao().load(1L);
        currentCorpId = SPUtils.getInstance("common_preferences").getString("current_corp");
        currentCorpName = SPUtils.getInstance("common_preferences").getString("current_corp_name");
        accessToken = SPUtils.getInstance("common_preferences").getString("access_token");
        refreshToken = SPUtils.getInstance("common_preferences").getString("refresh_token");
    }

    private void loadDeviceId() {
        // Only a null or empty value is replaced, so an id already set through setDeviceId wins
        // over the stored one.
        if (deviceId == null || deviceId.length() <= 0) {
            deviceId = SPUtils.getInstance("str_values").getString("device_id");
        }
    }

    public static void setDeviceId(String deviceId) {
        ZkApplication.deviceId = deviceId;

        // Stored in "str_values", which logout does not clear, so the id outlasts a sign-out.
        SPUtils.getInstance("str_values").put("device_id", deviceId);
    }

    private void initUtils() {
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter() {});
        Utils.init(this);
    }

    /**
     * Not called from onCreate; until something runs it, getEdenApi returns null.
     */
    public void initEdenApi() {
        edenApi = EdenApi.getInstance(this, "YOUR_APP_ID",
                "YOUR_APP_SECRET", "api2");
        edenApi.init(new OnInitSuccessCallback() {
            @Override
            public void initSuccess() {
            }
        });
    }

    public EdenApi getEdenApi() {
        return edenApi;
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // The alias is the user id and is set only when loadSession found a user with a non-empty
        // id.
        if (ZkApplication.currentUser != null && !TextUtils.isEmpty(ZkApplication.currentUser.getId())) {
            JPushInterface.setAlias(this, 0, ZkApplication.currentUser.getId());
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes each tracked non-null activity except LoginActivity instances; an exception is
     * printed and ends the loop early.
     */
    public void finishAllActivities() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    if (!(activity instanceof LoginActivity)) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The database must exist before loadSession reads it, and loadSession must fill currentUser
     * before initJPush checks it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initUtils();
        initDatabase();
        loadSession();
        initGlideOptions();
        initDagger();
        initJPush();
        loadDeviceId();
    }
}
