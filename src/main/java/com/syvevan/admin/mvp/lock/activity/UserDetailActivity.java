/*
 * Shows details for one key holder. The "codename", "lock" and "key" extras are passed straight to
 * UserDetailFragment, which is added to the container on first creation only.
 */
package com.syvevan.admin.mvp.lock.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lock.fragment.UserDetailFragment;

/**
 * 用户管理详情
 */
public class UserDetailActivity extends BaseTitleActivity {

    private UserDetailFragment userDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("详情");
        String codename = getIntent().getStringExtra("codename");
        Key key = getIntent().getParcelableExtra("key");
        Lock lock = getIntent().getParcelableExtra("lock");
        // On recreation the earlier fragment comes back with its own arguments, so a second copy
        // is not added.
        if (savedInstanceState == null) {
            userDetailFragment = UserDetailFragment.newInstance(codename, lock, key);
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.fragment_container, userDetailFragment);
            t.commit();
        }
    }
}
