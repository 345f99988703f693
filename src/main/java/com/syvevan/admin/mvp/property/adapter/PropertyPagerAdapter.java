package com.syvevan.admin.mvp.property.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.fragment.app.j;

import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over three fixed tabs: property list, key packages and card senders, in that order.
 */
public class PropertyPagerAdapter extends j {

    private List<Fragment> fragments = new ArrayList<>();

    public PropertyPagerAdapter(g fm) {
        super(fm);
        fragments.add(PropertyListFragment.newInstance());
        fragments.add(PropertyKeyPkgFragment.newInstance());
        fragments.add(CardSenderListFragment.newInstance());
    }

    @Override
    public Fragment u(int position) {
        // Positions outside 0 to 2 throw, since the list always holds three fragments.
        return fragments.get(position);
    }

    @Override
    public int e() {
        return fragments.size();
    }
}
