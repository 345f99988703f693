/*
 * Opens the permission editor for one admin, reading the admin_id and admin_name extras that
 * AdminFragment puts on the intent.
 */
package com.syvevan.admin.mvp.admin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.admin.fragment.ModAdminFragment;

public class ModAdminActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String adminId = getIntent().getStringExtra("admin_id");
        // If admin_name is absent, getStringExtra returns null and the title reads 修改null权限.
        setTitleText("修改" + getIntent().getStringExtra("admin_name") + "权限");
        // This runs only on a fresh start; a restored fragment keeps its own arguments.
        if (savedInstanceState == null) {
            ModAdminFragment fragment = ModAdminFragment.newInstance(adminId);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
