/*
 * Opens the access-control settings screen, titled "门禁设置", by handing the parcelable
 * "SettingTransferBean" intent extra to a PropertySettingsFragment in fragment_container.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.bean.SettingTransferBean;
import com.syvevan.admin.mvp.property.fragment.PropertySettingsFragment;

public class PropertyAccessControlSettingActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("门禁设置");

        // The extra is read and the fragment added only on first creation; after a configuration
        // change the fragment manager restores the fragment already added, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            PropertySettingsFragment mfragment = PropertySettingsFragment.newInstance((SettingTransferBean) getIntent().getParcelableExtra("SettingTransferBean"));
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, mfragment );
            addFragmentTransaction.commit();
        }
    }
}
