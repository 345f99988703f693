/*
 * Picks one of two group-selection lists from the "TYPE" extra: 0 or missing opens the
 * access-control group list, and any other value opens the elevator group list. Both receive
 * "ENTER_TYPE", and the elevator list also receives "INTENT_EC_GROUP_CARD_TYPE", each defaulting
 * to 0.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewAcListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListFragment;

public class PropertySendCardDetailNewGroupListActivity extends BaseTitleActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("TYPE", 0);
        int ecGroupCardType = getIntent().getIntExtra("INTENT_EC_GROUP_CARD_TYPE", 0);
        int enterType = getIntent().getIntExtra("ENTER_TYPE", 0);
        String titleText;

        // A fragment is built on every creation, but it is added only when savedInstanceState is
        // null; on recreation it is discarded and the restored one stays.
        BaseFragment baseFragment;
        // For example, TYPE 1 builds the elevator list with the card type and enter type and sets
        // the title " 选择电梯分组".
        if (type == 0) {
            baseFragment = PropertySendCardDetailNewAcListFragment.newInstance(enterType);
            titleText = " 选择门禁分组";
        } else {
            baseFragment = PropertySendCardDetailNewEcListFragment.newInstance(ecGroupCardType,enterType);
            titleText = " 选择电梯分组";
        }

        setTitleText(titleText);


        if (savedInstanceState == null) {
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, baseFragment);
            addFragmentTransaction.commit();
        }
    }

}
