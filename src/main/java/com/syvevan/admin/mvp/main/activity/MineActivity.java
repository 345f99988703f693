/*
 * Shows the mine screen. It sets the title on each creation and adds a new mine fragment to the
 * base container only on first creation.
 */
package com.syvevan.admin.mvp.main.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.main.fragment.MineFragment;

public class MineActivity extends BaseTitleActivity {
    /**
     * Assigned only on first creation; it stays null after a recreation.
     */
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的");
        // A new fragment is created on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            mineFragment = MineFragment.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mineFragment);
            fragmentTransaction.commit();
        }
    }
}
