/*
 * Hosts the lift-caller settings fragment under a fixed title. The fragment is built from the
 * device_mac, ec_group_id and ec_group_number intent extras.
 */
package com.syvevan.admin.mvp.lc.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lc.fragment.LiftCallerManagerSettingsFragment;

public class LiftCallerManagerSettingsActivity extends BaseTitleActivity {
    private LiftCallerManagerSettingsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("呼梯设置");
        // The fragment is added only on a first launch. After recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy. ec_group_number
        // falls back to 0 when the extra is absent.
        if (savedInstanceState == null) {
            fragment = LiftCallerManagerSettingsFragment.newInstance(getIntent().getStringExtra("device_mac"), getIntent().getStringExtra("ec_group_id"),
                    getIntent().getIntExtra("ec_group_number", 0));

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
