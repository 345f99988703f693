/*
 * Hosts a SendKeyByPhoneFragment for the Lock passed in the launching intent's "lock" extra, under
 * a title bar that reads "发送钥匙". The fragment is created and added to the fragment_container view
 * only when the activity is created fresh. The Lock is read on every creation but is used only in
 * that case.
 */
package com.syvevan.admin.mvp.key.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.key.fragment.SendKeyByPhoneFragment;

public class SendKeyActivity extends BaseTitleActivity {

    private SendKeyByPhoneFragment sendKeyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("发送钥匙");
        Lock lock = getIntent().getParcelableExtra("lock");
        // After recreation, the restored fragment is kept and sendKeyFragment remains null.
        if (savedInstanceState == null) {
            sendKeyFragment = SendKeyByPhoneFragment.newInstance(lock);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, sendKeyFragment);
            transaction.commit();
        }
    }

}
