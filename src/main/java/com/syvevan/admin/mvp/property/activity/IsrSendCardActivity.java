package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.IsrSendCardFragment;

/**
 * Hosts the remote card-issuing screen in a single fragment placed in fragment_container.
 */
public class IsrSendCardActivity extends BaseTitleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IsrSendCardFragment isrSendCardFragment = IsrSendCardFragment.newInstance();

        setTitleText("遥控发卡");

        // The fragment is added on first creation; after a configuration change the restored one
        // stays.
        if (savedInstanceState == null) {
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, isrSendCardFragment);
            addFragmentTransaction.commit();
        }
    }
}
