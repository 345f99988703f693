/*
 * Hosts the settings fragment for one lift controller and puts an unbind text button in the title
 * bar. The fragment is built from the device_mac, lock_id, ec_group_id and ec_group_number extras.
 * The unbind button reads ec_id only at click time and asks the fragment to show its confirmation
 * dialog.
 */
package com.syvevan.admin.mvp.lc.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSettingsFragment;

public class LiftControllerSettingsActivity extends BaseTitleActivity {
    private LiftControllerSettingsFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("梯控设置");
        setRightTextButton("解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showUnbindConfirmDialog(getIntent().getStringExtra("ec_id"));
            }
        });

        String lockId = getIntent().getStringExtra("lock_id");
        // Finding the existing fragment first keeps the unbind button's target valid after
        // recreation, since the listener reads this field only when tapped. ec_group_number
        // defaults to 0 when absent.
        fragment = (LiftControllerSettingsFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = LiftControllerSettingsFragment.newInstance(getIntent().getStringExtra("device_mac"), lockId,
                    getIntent().getStringExtra("ec_group_id"), getIntent().getIntExtra("ec_group_number", 0));

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
