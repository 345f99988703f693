/*
 * Titles the screen and hands all statistics content to StatFragment in R.id.fragment_container.
 * Skipping the add on restored state leaves the fragment that the system restores as the only
 * copy.
 */
package com.syvevan.admin.mvp.stat.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.stat.fragment.StatFragment;

public class StatActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("数据统计");
        // The statistics fragment goes into R.id.fragment_container once, when the activity is created.
        if (savedInstanceState == null) {
            StatFragment statFragment = StatFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, statFragment);
            transaction.commit();
        }
    }
}
