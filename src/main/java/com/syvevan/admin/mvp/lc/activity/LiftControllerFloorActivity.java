/*
 * Opens the floor view for one elevator-controller group by handing the ec_group_id extra to
 * LiftControllerFloorFragment under a fixed title.
 */
package com.syvevan.admin.mvp.lc.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFloorFragment;

public class LiftControllerFloorActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("查看楼层");
        // The fragment is added only on first creation, and on recreation the fragment manager
        // restores it, so no reference is kept here.
        if (savedInstanceState == null) {
            LiftControllerFloorFragment fragment = LiftControllerFloorFragment.newInstance(getIntent().getStringExtra("ec_group_id"));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
