/*
 * Opens the key-sending screen for one elevator-controller group, building
 * LiftControllerSendKeyFragment from the ec_group_id extra under a fixed title.
 */
package com.syvevan.admin.mvp.lc.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSendKeyFragment;

public class LiftControllerSendKeyActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        // Skipping the add when state is restored avoids placing a second fragment over the one
        // the fragment manager brings back.
        if (savedInstanceState == null) {
            LiftControllerSendKeyFragment fragment = LiftControllerSendKeyFragment.newInstance(getIntent().getStringExtra("ec_group_id"));
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
