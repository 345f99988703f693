/*
 * Hosts the add-device screen. The "type" extra picks the title, and the "codename" extra picks
 * which AddLockFragment factory runs and which extras (dorm, property, lift with group number,
 * group id, remote-control info or parking) it receives. The fragment is added to the container
 * only on first creation; after recreation the fragment manager puts back the one it saved.
 */
package com.syvevan.admin.mvp.lock.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lock.fragment.AddLockFragment;

/**
 * 添加设备
 */
public class AddLockActivity extends BaseTitleActivity {

    private AddLockFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Type 1 gives the "换锁" (replace lock) title. Any other value gives the "添加设备" (add
        // device) title, including the default 0 when the extra is absent.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            setTitleText("换锁");
        } else {
            setTitleText("添加设备");
        }

        String codename = getIntent().getStringExtra("codename");

        // Each codename maps to one factory. Only "property" also receives the type, and "ec" and
        // "ht" both read the same "ec_group_number" extra with a default of 0. "lock" passes no
        // extras at all.
        switch (codename) {
            case "dorm":
                fragment = AddLockFragment.newDormInstance(codename, (Dorm) getIntent().getParcelableExtra("dorm"));
                break;
            case "property":
                fragment = AddLockFragment.newPropertyInstance(codename, (Property) getIntent().getParcelableExtra("property"), type);
                break;
            case "lock":
                fragment = AddLockFragment.newInstance();
                break;
            case "ec":
                fragment = AddLockFragment.newLiftInstance(codename, (Lift) getIntent().getParcelableExtra("lift"), getIntent().getIntExtra("ec_group_number", 0));
                break;
            case "ht":
                fragment = AddLockFragment.newHtInstance(codename, getIntent().getStringExtra("group_id"), getIntent().getIntExtra("ec_group_number", 0));
                break;
            case "bluetooth_rc":
                fragment = AddLockFragment.newBluetoothRcInstance(codename, getIntent().getStringExtra("yk_info"));
                break;
            case "parking":
                fragment = AddLockFragment.newParkingInstance(codename, (Parking) getIntent().getParcelableExtra("parking"));
                break;
        }
        // On recreation the saved fragment is already back in the container, so the instance just
        // built here is not added and only one copy is shown.
        if (savedInstanceState == null) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.fragment_container, fragment);
            t.commit();
        }
    }
}
