/*
 * Hosts the property-management PropertyFragment and, as its PropertyTabListener, tracks which tab
 * is shown. The shared currentTab field links the fragment's page callbacks to the title bar's "+"
 * button: tab 0 opens the add-door dialog, tab 2 opens add-card-sender, and tab 1 hides the
 * button.
 */
package com.syvevan.admin.mvp.property.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.property.fragment.PropertyFragment;

public class PropertyActivity extends BaseTitleActivity implements PropertyFragment.PropertyTabListener {

    PropertyFragment propertyFragment;
    /**
     * Defaults to 0 until the first onPageSelected call, so a click before any page change acts as
     * the door tab.
     */
    private int currentTab;

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Positions other than 0, 1 and 2 leave the button's visibility as it was.
        switch (position) {
            case 0:
            case 2:
                mRightImageButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRightImageButton.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("物业管理");

        setRightImageButton(R.drawable.ic_add_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab == 0) {
                    propertyFragment.showAddDoorDialog();
                } else if (currentTab == 2) {
                    propertyFragment.goToAddCardSender();
                }
            }
        });


        // The container is looked up instead of testing savedInstanceState, so after recreation
        // the field points at the restored fragment that the click listener calls into.
        propertyFragment = (PropertyFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (propertyFragment == null) {
            propertyFragment = PropertyFragment.newInstance();

            FragmentTransaction addFragmentTransaction = fragmentManager.beginTransaction();
            addFragmentTransaction.add(R.id.fragment_container, propertyFragment);
            addFragmentTransaction.commit();
        }
    }
}
