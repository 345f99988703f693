/*
 * Shows the add-card-sender screen titled "添加发卡器".
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.AddCardSenderFragment;

/**
 * Hosts the add-card-sender fragment in fragment_container with no intent extras.
 */
public class PropertyAddCardSenderActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("添加发卡器");


        // Adds the fragment only on first creation; on recreation the restored fragment is kept,
        // avoiding a duplicate.
        if (savedInstanceState == null) {
            AddCardSenderFragment fragment = AddCardSenderFragment.newInstance();

            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, fragment);
            addFragmentTransaction.commit();
        }
    }
}
