/*
 * Hosts a single ParkFragment in the titled screen and routes the title bar's add button to that
 * fragment's showAddZoneDialog.
 */
package com.syvevan.admin.mvp.park.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.park.fragment.ParkFragment;

public class ParkActivity extends BaseTitleActivity {

    private ParkFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("\u8f66\u4f4d\u7ba1\u7406");
        // The listener reads the fragment field only when clicked, so assigning the field below,
        // after the button is set up, still works.
        setRightImageButton(R.mipmap.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showAddZoneDialog();
            }
        });
        // After recreation the fragment manager has already restored the earlier fragment, so it
        // is looked up first and a new one is added only when none exists.
        fragment = (ParkFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = ParkFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }
}
