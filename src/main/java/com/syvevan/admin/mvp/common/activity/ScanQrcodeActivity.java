/*
 * Shows the QR scan screen for the QrcodeRecord taken from the "qrcode_record" extra. A
 * ScanQrcodeFragment built from that record is added to fragment_container on first creation only;
 * on recreation the FragmentManager restores the existing fragment.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.QrcodeRecord;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.fragment.ScanQrcodeFragment;

public class ScanQrcodeActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        // Read on every creation but used only when the fragment is first added.
        QrcodeRecord qrcodeRecord = getIntent().getParcelableExtra("qrcode_record");
        if (savedInstanceState == null) {
            ScanQrcodeFragment fragment = ScanQrcodeFragment.newInstance(qrcodeRecord);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
