/*
 * Opens the send-key screen. It sets a fixed title and reads the "codename" string and the "lock"
 * parcel from the launching intent. On first creation it adds a DetailSendKeyFragment built from
 * these to fragment_container.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.fragment.DetailSendKeyFragment;

public class DetailSendKeyActivity extends BaseTitleActivity {
    /**
     * Assigned only when savedInstanceState is null. After a recreate this field stays null, even
     * though the restored fragment is shown.
     */
    private DetailSendKeyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        String codename = getIntent().getStringExtra("codename");
        Lock lock = getIntent().getParcelableExtra("lock");
        if (savedInstanceState == null) {
            fragment = DetailSendKeyFragment.newInstance(codename, lock);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
