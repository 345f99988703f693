/*
 * Opens the detail list for one elevator group: "ec_group_name" becomes the title, and
 * "ec_group_id" plus "enter_type" (default 0) go to a
 * PropertySendCardDetailNewEcListDetailFragment.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListDetailFragment;

public class PropertySendCardDetailNewGroupListDetailActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String ecGroupId =getIntent().getStringExtra("ec_group_id");
        String ecGroupName =getIntent().getStringExtra("ec_group_name");
        // A missing "enter_type" becomes 0, the same default the group-list screen uses for its
        // enter type.
        int enterType =getIntent().getIntExtra("enter_type",0);

        // 标题
        setTitleText(ecGroupName);

        // The fragment is created only on first creation, so on recreation the restored fragment
        // keeps the container.
        if (savedInstanceState == null) {
            PropertySendCardDetailNewEcListDetailFragment fragment = PropertySendCardDetailNewEcListDetailFragment.newInstance(ecGroupId, enterType);

            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, fragment);
            addFragmentTransaction.commit();
        }

    }

}
