/*
 * Screen for the admin list: it hosts an AdminFragment and routes the toolbar's add button to the
 * fragment's openAddAdmin.
 */
package com.syvevan.admin.mvp.admin.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.admin.fragment.AdminFragment;

public class AdminActivity extends BaseTitleActivity {
    private AdminFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("管理员管理");
        setRightImageButton(R.drawable.ic_action_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.openAddAdmin();
            }
        });

        // Looking the fragment up first means the field is set after recreation too, so the add
        // button, which reads the field at click time, works either way.
        fragment = (AdminFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = AdminFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
