/*
 * Backs a three-page ViewPager for the property screens: the property list at position 0, key
 * packages at 1 and card senders at 2. All three fragments are built once in the constructor and
 * are handed out again on each request.
 */
package com.syvevan.admin.mvp.property.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyListFragment;

import java.util.ArrayList;
import java.util.List;

public class PropertyPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order of insertion fixes the page order, so moving an add call moves that tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public PropertyPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(PropertyListFragment.newInstance());
        fragments.add(PropertyKeyPkgFragment.newInstance());
        fragments.add(CardSenderListFragment.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor instead of a new one. A position outside 0
        // to 2 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
