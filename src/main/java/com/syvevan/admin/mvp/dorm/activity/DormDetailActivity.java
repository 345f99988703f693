/*
 * Shows one dorm's details: it reads the Dorm passed under "dorm", titles the screen with the
 * building followed by the name, and adds a DormDetailFragment built from that dorm.
 */
package com.syvevan.admin.mvp.dorm.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.dorm.fragment.DormDetailFragment;

public class DormDetailActivity extends BaseTitleActivity {

    private DormDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dorm dorm = getIntent().getParcelableExtra("dorm");
        setTitleText(dorm.getBuilding() + dorm.getName());
        // Adding only on first creation leaves the restored fragment in place after recreation; in
        // that case this field stays null.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            this.fragment = DormDetailFragment.newInstance(dorm);
            transaction.add(R.id.fragment_container, this.fragment);
            transaction.commit();
        }
    }
}
