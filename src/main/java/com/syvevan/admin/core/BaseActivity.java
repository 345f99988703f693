/*
 * Base for the app's activities: each registers itself with ZkApplication in onCreate and
 * unregisters in onDestroy, which lets logout finish all registered activities in one call.
 * setContentView also binds ButterKnife fields, and the status bar takes the primary color.
 */
package com.syvevan.admin.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.mvp.login.activity.LoginActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZkApplication.getInstance(this).addActivity(this);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary), false);
    }

    @Override
    protected void onDestroy() {
        ZkApplication.getInstance(this).removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding straight after the layout is set means @BindView fields are usable as soon as
        // setContentView returns.
        ButterKnife.bind(this);
    }

    /**
     * 登出
     */
    public void logout() {
        ZkApplication.logout();
        // The login screen is started before finishAllActivities so a screen remains once the
        // registered ones close, and initialized is reset last to re-arm the 401 guard in
        // ApiSubscriber.
        startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        ZkApplication.getInstance(BaseActivity.this).finishAllActivities();
        ZkApplication.initialized = true;
    }

}
