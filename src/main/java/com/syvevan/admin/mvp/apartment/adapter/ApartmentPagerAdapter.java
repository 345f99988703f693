/*
 * Builds a two-page pager: the apartment room list fragment at position 0 and the gateway list
 * fragment at position 1. Both are created once, in the constructor, and held in a list that backs
 * getCount and getItem.
 */
package com.syvevan.admin.mvp.apartment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvevan.admin.apartment.bind.ApartmentRoomListFragment;
import com.syvevan.admin.apartment.bind.GatewayListFragment;

import java.util.ArrayList;
import java.util.List;

public class ApartmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Holds the pages in display order. Only the constructor fills this list, so getCount returns
     * 2 once construction is done.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public ApartmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(ApartmentRoomListFragment.newInstance());
        fragments.add(GatewayListFragment.newInstance());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be 0 or 1; any other value makes List.get throw IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
