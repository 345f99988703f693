/*
 * Shows the QR code step of sending a key. The title is fixed, and the "codename" string and
 * "lock" parcel from the intent are passed to a new SendKeyQrCodeFragment. That fragment goes into
 * fragment_container only on first creation.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.fragment.SendKeyQrCodeFragment;

public class SendKeyQrCodeActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        String codename = getIntent().getStringExtra("codename");
        Lock lock = getIntent().getParcelableExtra("lock");
        // Guarded so a recreated activity keeps the restored fragment instead of adding a
        // duplicate.
        if (savedInstanceState == null) {
            SendKeyQrCodeFragment fragment = SendKeyQrCodeFragment.newInstance(codename, lock);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
