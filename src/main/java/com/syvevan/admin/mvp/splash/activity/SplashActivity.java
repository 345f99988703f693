/*
 * Routes app start-up. onCreate hides the navigation bar, requires a Bluetooth adapter and works
 * out whether the stored refresh token has lapsed. It then hands permission checks to
 * SplashPermissionHelper, which calls back into the package-private methods here. Once permissions
 * are granted, checkPermissionsAndProceed records the device id, makes sure Bluetooth is on
 * (asking through onActivityResult if not), and either refreshes the token or waits. Every path
 * that continues ends in navigateNext, which picks MainActivity or LoginActivity from
 * ZkApplication.accessToken at the moment it runs; the tokenExpired flag and the static tokens on
 * ZkApplication carry state between these steps.
 */
package com.syvevan.admin.mvp.splash.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.core.BaseActivity;
import com.syvevan.admin.network.ApiException;
import com.syvevan.admin.network.LoginApi;
import com.syvevan.admin.mvp.login.activity.LoginActivity;
import com.syvevan.admin.mvp.main.activity.MainActivity;

import rx.Observer;

public class SplashActivity extends BaseActivity {
    /**
     * Set once in onCreate; when the device has no adapter, onCreate stops before any permission
     * or network step.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The HTTP client is fetched in onCreate only after the Bluetooth check passes, so
     * refreshToken depends on that order.
     */
    LoginApi apiService;
    /**
     * True only when a refresh token exists and the current time is past the stored
     * refresh_token_valid_time. Both places that continue start-up use it to choose between
     * refreshToken and a plain 2000 ms wait.
     */
    private boolean tokenExpired;

    /**
     * Exchanges the refresh token for a new access token on an IO thread and handles the reply on
     * the main thread. It then navigates so that the splash stays up for at least about two
     * seconds from the start of the request.
     */
    private void refreshToken() {
        final long startTime = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("refresh_token", ZkApplication.refreshToken);
        apiService.refreshToken(body)
                .doOnNext(new rx.functions.Action1<Resp<DataLogin>>() {
                    @Override
                    public void call(Resp<DataLogin> resp) {
                        // Status 200 stores the new access token and resets the validity window.
                        // Status 400 wipes both stored tokens and throws, which turns the emission
                        // into onError instead of onNext. Any other status changes nothing and
                        // still reaches onNext.
                        switch (resp.getStatus()) {
                            case 200:
                                // request for access token success
                                ZkApplication.accessToken = resp.getData().getAccessToken();
                                SPUtils.getInstance("common_preferences").put("access_token", ZkApplication.accessToken);
                                // Five days in milliseconds: 5*24*60*60*1000 = 432,000,000, which
                                // still fits in an int before it is added to the long current
                                // time.
                                SPUtils.getInstance("common_preferences").put("refresh_token_valid_time", System.currentTimeMillis() + 5 * 24 * 60 * 60 * 1000);
                                break;
                            case 400:
                                SPUtils.getInstance("common_preferences").put("access_token", "");
                                SPUtils.getInstance("common_preferences").put("refresh_token", "");
                                throw new ApiException(resp.getStatus(), resp.getMessage());
                        }
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Resp<DataLogin>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an ApiException (the 400 case) clears the in-memory access token,
                        // which sends navigateNext to LoginActivity. Other errors, such as network
                        // failures, leave the token as it was.
                        if (e instanceof ApiException) {
                            ToastUtils.showShort("登录状态已失效，请重新登录");
                            ZkApplication.accessToken = "";
                        }
                        // Pads the wait up to 2000 ms: a reply after 700 ms waits 1300 ms more,
                        // and one after 2500 ms navigates at once.
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 2000) {
                            navigateNext(0);
                        } else {
                            navigateNext(2000 - duration);
                        }

                    }

                    @Override
                    public void onNext(Resp<DataLogin> resp) {
                        // Same padding as in onError; the token stored by a 200 reply is what
                        // navigateNext checks when it fires.
                        long duration = System.currentTimeMillis() - startTime;
                        if (duration > 2000) {
                            navigateNext(0);
                        } else {
                            navigateNext(2000 - duration);
                        }
                    }
                });
    }

    private void openAppSettings() {
        Handler handler = new Handler();
        // Opens this app's system settings page 1500 ms after the call, after the toast from
        // onPermissionDenied is already showing. It then finishes the splash, so leaving settings
        // does not return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    private void toggleHideNavigation() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // XOR flips the flag instead of setting it: from a fresh window the single call in
        // onCreate hides the navigation bar, but a second call would show it again.
        uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * duration is the delay in milliseconds. The destination is chosen inside the posted Runnable,
     * so it sees any token change made before it fires.
     */
    private void navigateNext(long duration) {
        // The no-argument Handler posts to the calling thread's Looper; every caller here runs on
        // the main thread, with the RxJava results observed there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (!TextUtils.isEmpty(ZkApplication.accessToken)) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                // Must follow startActivity to apply the slide-in and fade-out to this transition.
                overridePendingTransition(R.anim.slide_right_in, R.anim.fade_out);
                finish();
            }
        }, duration);
    }

    private void requestBluetoothEnable() {
        Intent enableBleIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 100 is the one onActivityResult matches on; changing one means changing
        // both.
        startActivityForResult(enableBleIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Bluetooth enable prompt. Success continues just as
        // checkPermissionsAndProceed does when Bluetooth is already on. Refusal shows a
        // non-cancelable dialog whose only ways out are asking again or finishing the splash.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (tokenExpired) {
                    refreshToken();
                } else {
                    navigateNext(2000);
                }
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("请打开蓝牙，否则程序将无法正常工作")
                        .setCancelable(false)
                        .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestBluetoothEnable();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        toggleHideNavigation();
        // 获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 判断设备是否支持蓝牙功能
        if (bluetoothAdapter == null) {
            // Without an adapter the method returns here: no permissions are asked and
            // navigateNext is never reached, so the splash stays on screen.
            ToastUtils.showLong("蓝牙模块初始化失败");
            return;
        }

        apiService = ZkApplication.getInstance(this).getAppComponent().getHttpService();

        long refreshTokenValidTime = SPUtils.getInstance("common_preferences").getLong("refresh_token_valid_time");
        // Example: with a non-empty refresh token and a stored valid time one hour in the past,
        // tokenExpired is true and a refresh runs. With no refresh token it is false, and
        // navigation goes by accessToken alone.
        tokenExpired = !TextUtils.isEmpty(ZkApplication.refreshToken) && System.currentTimeMillis() > refreshTokenValidTime;


        // Either goes straight to checkPermissionsAndProceed when all permissions are held, or
        // starts the rationale or system request flow, whose answer arrives in
        // onRequestPermissionsResult.
        SplashPermissionHelper.requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores request codes other than its own.
        SplashPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Called by SplashPermissionHelper once all required permissions are granted.
     */
    void checkPermissionsAndProceed() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // READ_PHONE_STATE is checked on its own so that the device-id lookup runs only when that
        // specific permission is held.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (tm != null) {
                String deviceId;
                try {
                    // getImei exists from API 26; older releases use getDeviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceId = tm.getImei();
                    } else {
                        deviceId = tm.getDeviceId();
                    }
                    ZkApplication.setDeviceId(deviceId);
                } catch (SecurityException e) {
                    // Android 10 and later withhold the device id from non-privileged apps.
                }
            }

        }

        // Same continuation as onActivityResult after Bluetooth is switched on.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            requestBluetoothEnable();
        } else {

            if (tokenExpired) {
                refreshToken();
            } else {
                navigateNext(2000);
            }
        }
    }

    /**
     * Called when some permission was denied but the system would still show a rationale;
     * re-running requestPermissions leads to showRationaleDialog.
     */
    void showPermissionRationale() {
        SplashPermissionHelper.requestPermissions(this);
    }

    /**
     * Reached when permissions are denied and no rationale would be shown, so asking again would
     * not bring up the system prompt; the user is sent to app settings instead.
     */
    void onPermissionDenied() {
        ToastUtils.showShort("请在系统中设置允许智锁助手使用位置、存储、读取本机识别码权限");
        openAppSettings();
    }

    void showRationaleDialog(final permissions.dispatcher.PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("请允许智锁助手访问您的位置信息，否则蓝牙将无法正常工作;为了给您提供更稳定的服务，请允许智锁助手读取手机设备信息")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed issues the system permission request; the outcome comes back
                        // through onRequestPermissionsResult.
                        request.proceed();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
