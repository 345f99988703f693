/*
 * Hosts the admin-creation form: it sets the title and, on a fresh start only, places an
 * AddAdminFragment in the container. After recreation the fragment manager restores the fragment,
 * and the field then stays null.
 */
package com.syvevan.admin.mvp.admin.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.admin.fragment.AddAdminFragment;

public class AddAdminActivity extends BaseTitleActivity {
    private AddAdminFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("新建管理员");

        if (savedInstanceState == null) {
            fragment = AddAdminFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
