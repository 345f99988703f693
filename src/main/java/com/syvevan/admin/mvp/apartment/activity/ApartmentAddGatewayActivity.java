/*
 * Runs a two-step flow for adding a gateway. ApartmentFragment is shown first, and its onConfirm
 * callback swaps in WifiFragment on the back stack, so Back returns to the first step.
 */
package com.syvevan.admin.mvp.apartment.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.apartment.bind.ApartmentFragment;
import com.syvevan.admin.apartment.bind.WifiFragment;

public class ApartmentAddGatewayActivity extends BaseTitleActivity implements ApartmentFragment.Listener {

    private WifiFragment gatewayFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("添加网关");

        // Skipped on recreation, when the fragment manager restores the first fragment itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, ApartmentFragment.newInstance());
            transaction.commit();
        }
    }

    @Override
    public void onConfirm() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Reuses one WifiFragment instance for repeated confirms within this activity instance.
        if (gatewayFragment == null) {
            gatewayFragment = WifiFragment.newInstance();
        }

        transaction.setCustomAnimations(R.anim.fragment_pop_enter, R.anim.fragment_pop_exit, R.anim.fragment_push_enter, R.anim.fragment_push_exit);

        transaction.replace(R.id.fragment_container, gatewayFragment);
        // The "addSecond" back-stack entry lets Back pop to ApartmentFragment rather than leave
        // the activity.
        transaction.addToBackStack("addSecond");
        transaction.commit();
    }
}
