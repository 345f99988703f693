/*
 * Shows a lock's details in a LockDetailFragment built from the "codename" and "lock" extras. When
 * the lock's status is 1, it also adds a "发送钥匙" (send key) title button that opens a send-key
 * screen. The lock read in onCreate is held in a field and used by the button listener, so each
 * click forwards the same lock and codename the activity received.
 */
package com.syvevan.admin.mvp.lock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.key.activity.SendKeyActivity;
import com.syvevan.admin.mvp.lock.fragment.LockDetailFragment;

public class LockDetailActivity extends BaseTitleActivity {

    private Lock lock;
    private LockDetailFragment lockDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String codename = getIntent().getStringExtra("codename");
        lock = getIntent().getParcelableExtra("lock");
        setTitleText("详情");
        // Locks with any status other than 1 get no send-key button.
        if (lock.getStatus() == 1) {
            setRightTextButton("发送钥匙", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent detailSendKeyIntent = new Intent();
                    detailSendKeyIntent.putExtra("codename", codename);
                    // "lock" opens SendKeyActivity, while "dorm", "property" and "parking" share
                    // DetailSendKeyActivity.
                    switch (codename) {
                        case "lock":
                            detailSendKeyIntent.setClass(LockDetailActivity.this, SendKeyActivity.class);
                            break;
                        case "dorm":
                        case "property":
                        case "parking":
                            detailSendKeyIntent.setClass(LockDetailActivity.this, DetailSendKeyActivity.class);
                            break;
                    }
                    // The lock travels with the codename so the target screen acts on the same
                    // device.
                    detailSendKeyIntent.putExtra("lock", lock);
                    startActivity(detailSendKeyIntent);
                }
            });
        }
        // On recreation the fragment manager restores the earlier detail fragment with its
        // original arguments, so nothing is added again.
        if (savedInstanceState == null) {
            lockDetailFragment = LockDetailFragment.newInstance(codename, lock);
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.fragment_container, lockDetailFragment);
            t.commit();
        }
    }

}
