/*
 * Shows the choice of sending method for a key. The title is fixed, and the "codename" string and
 * "lock" parcel from the intent are handed to SendWayFragment, which is added to
 * fragment_container once, on first creation.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.fragment.SendWayFragment;

public class SendWayActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        String codename = getIntent().getStringExtra("codename");
        Lock lock = getIntent().getParcelableExtra("lock");
        // Without this check, every configuration change would stack one more SendWayFragment in
        // the container.
        if (savedInstanceState == null) {
            SendWayFragment fragment = SendWayFragment.newInstance(codename, lock);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
