/*
 * Hosts a RoleFragment under a title bar that reads "选择钥匙身份". The fragment is added to the
 * fragment_container view, and only when the activity is created fresh. When the activity is
 * recreated, the roleFragment field stays null even though the restored fragment is shown.
 */
package com.syvevan.admin.mvp.key.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.key.fragment.RoleFragment;

public class RoleActivity extends BaseTitleActivity {
    private RoleFragment roleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择钥匙身份");
        // A new fragment is added on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            roleFragment = RoleFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, roleFragment);
            transaction.commit();
        }
    }
}
