/*
 * Runs a two-step province-then-city picker in one container. PropertyChooseProvinceFragment is
 * shown first; when it reports a choice through onProvinceSelected, a PropertyChooseCityFragment
 * is slid over it and given that province's cities. The "重置" button hides the city fragment to
 * reveal the province list again, and later choices show the same city fragment instead of
 * creating another.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.City;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.PropertyChooseCityFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyChooseProvinceFragment;

import java.util.List;

public class PropertyChooseCityActivity extends BaseTitleActivity implements PropertyChooseProvinceFragment.ProvinceSelectListener {

    /**
     * Null until the first province choice, then kept so later choices and the reset button reuse
     * one instance.
     */
    private PropertyChooseCityFragment cityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择城市");

        setRightTextButton("重置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCityFragment();
            }
        });


        if (savedInstanceState == null) {
            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            PropertyChooseProvinceFragment provinceFragment = PropertyChooseProvinceFragment.newInstance();
            addFragmentTransaction.add(R.id.fragment_container, provinceFragment);
            addFragmentTransaction.commit();
        }
    }

    @Override
    public void onProvinceSelected(List<City> data) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit; here the enter animation
        // plays on the add or show.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);

        // First choice adds the fragment; later choices only show the instance hidden by reset,
        // keeping one city fragment in the container.
        if (cityFragment == null) {
            cityFragment = PropertyChooseCityFragment.newInstance();
            transaction.add(R.id.fragment_container, cityFragment);
        } else {
            transaction.show(cityFragment);
        }
        transaction.commit();

        // Data is pushed on every choice, so a reused fragment switches to the newly chosen
        // province's cities.
        cityFragment.setCities(data);
    }

    private void removeCityFragment() {
        // Before any province is chosen there is nothing to hide; hide leaves the fragment in the
        // manager so show can bring it back.
        if (cityFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(cityFragment);
            transaction.commit();
        }
    }
}
