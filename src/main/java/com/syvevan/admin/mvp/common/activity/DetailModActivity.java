/*
 * Hosts the edit form for one of four item kinds, chosen by the "codename" intent extra. For that
 * kind it sets the title, reads the item parcel under its own extra key, and builds a
 * DetailModFragment through the matching factory. The fragment is added to fragment_container only
 * on first creation; after a recreate, the fragment that the FragmentManager restored is the one
 * shown.
 */
package com.syvevan.admin.mvp.common.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentRoom;
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.common.fragment.DetailModFragment;

/**
 * 修改门禁、公寓房间、寝室房间、车位的信息
 * key: codename = "property", "parking", "apt", "dorms"
 * 如果是property则需要修改：name和description
 * 其他的则只需要修改：name
 */

public class DetailModActivity extends BaseTitleActivity {
    private Property property;
    private Parking parking;
    private ApartmentRoom room;
    private Dorm dorm;
    private DetailModFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String codename = getIntent().getStringExtra("codename");
        // Each kind reads its parcel under its own key: "property", "parking", "dorm" or "room".
        // For "dorms" and "apt" this key differs from the codename, so callers must use these
        // exact keys. An unmatched codename sets no title and leaves fragment unassigned.
        switch (codename) {
            case "property":
                setTitleText("修改门禁信息");
                property = getIntent().getParcelableExtra("property");
                fragment = DetailModFragment.newPropertyInstance(codename, property);
                break;
            case "parking":
                setTitleText("修改车位信息");
                parking = getIntent().getParcelableExtra("parking");
                fragment = DetailModFragment.newParkingInstance(codename, parking);
                break;
            case "dorms":
                setTitleText("修改宿舍信息");
                dorm = getIntent().getParcelableExtra("dorm");
                fragment = DetailModFragment.newDormInstance(codename, dorm);
                break;
            case "apt":
                setTitleText("修改公寓信息");
                room = getIntent().getParcelableExtra("room");
                fragment = DetailModFragment.newApartmentRoomInstance(codename, room);
                break;
        }
        // Skipped on recreation because the FragmentManager restores the fragment it already
        // holds. Adding again would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
