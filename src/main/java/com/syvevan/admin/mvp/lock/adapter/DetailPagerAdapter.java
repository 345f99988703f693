/*
 * Supplies a three-page pager for a lock's details: an overview page and two list pages. All three
 * are built once in the constructor from the same codename and lock, and the two lists differ only
 * in the index 0 or 1 given to DetailListFragment.
 */
package com.syvevan.admin.mvp.lock.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;
import com.syvevan.admin.mvp.lock.fragment.DetailOverviewFragment;

public class DetailPagerAdapter extends FragmentPagerAdapter {

    private DetailOverviewFragment overviewFragment;
    private DetailListFragment secondListFragment;
    private DetailListFragment firstListFragment;


    /**
     * The fragments are created up front, and getItem hands back these same instances. Page 1 is
     * the list with index 0 and page 2 the list with index 1.
     */
    public DetailPagerAdapter(FragmentManager fm, String codename, Lock lock) {
        super(fm);
        this.overviewFragment = DetailOverviewFragment.newInstance(lock);
        firstListFragment = DetailListFragment.newInstance(codename, lock, 0);
        secondListFragment = DetailListFragment.newInstance(codename, lock, 1);
    }

    // 第0页为概览，第1、2页为两种列表
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, 1 or 2 returns null; getCount keeps the pager within that
        // range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = overviewFragment;
                break;
            case 1:
                fragment = firstListFragment;
                break;
            case 2:
                fragment = secondListFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
