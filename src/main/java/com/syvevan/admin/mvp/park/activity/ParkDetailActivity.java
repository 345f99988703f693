/*
 * Titles the screen with the Parking passed in the intent, as lot name and spot name joined by a
 * dash, and adds a ParkDetailFragment built from it.
 */
package com.syvevan.admin.mvp.park.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.park.fragment.ParkDetailFragment;

public class ParkDetailActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parking parking = getIntent().getParcelableExtra("parking");
        setTitleText(parking.getParkingLotName() + "-" + parking.getName());
        // On recreation the fragment manager restores the earlier fragment, so only the title is
        // set again and no second fragment is added.
        if (savedInstanceState != null) return;
        ParkDetailFragment fragment = ParkDetailFragment.newInstance(parking);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
