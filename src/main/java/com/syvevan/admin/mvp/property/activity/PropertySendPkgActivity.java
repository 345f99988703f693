/*
 * Opens the key-sending screen, titled "发送钥匙", passing the "key_pkg_id" string extra to a
 * PropertySendPkgFragment placed in fragment_container.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.PropertySendPkgFragment;

public class PropertySendPkgActivity extends BaseTitleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("发送钥匙");

        // Read on every creation but used only when the fragment is first added; a missing extra
        // gives null.
        String extra = getIntent().getStringExtra("key_pkg_id");
        if (savedInstanceState == null) {
            PropertySendPkgFragment propertySendPkgFragment = PropertySendPkgFragment.newInstance(extra);
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, propertySendPkgFragment);
            addFragmentTransaction.commit();
        }

    }
}
