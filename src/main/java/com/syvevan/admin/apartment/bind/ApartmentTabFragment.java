/*
 * Hosts a two-page ViewPager under a MagicIndicator tab strip with the titles 房间 and 网关, and
 * exposes the room page's filter. initViews creates the pager adapter and builds a CommonNavigator
 * whose title count and texts come from tabTitles. It then binds indicator and pager so swipes and
 * title clicks stay in step. updateRoomFilter and getRoomFilter reach the adapter's first page,
 * and initPresenter injects an ApartmentSetupPresenter with this fragment as its BindingMarker.
 */
package com.syvevan.admin.apartment.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingMarker;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.apartment.presenter.ApartmentSetupPresenter;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.TabBinding;
import com.syvevan.admin.mvp.apartment.adapter.ApartmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ApartmentTabFragment extends BaseBindingFragment<TabBinding> implements BindingMarker {
    /**
     * Package-private so ApartmentTabFragmentBinder can assign it; it stays null until
     * initPresenter has run.
     */
    ApartmentSetupPresenter presenter;

    /**
     * Title i labels pager page i: getTitleView reads tabTitles.get(index), and a click selects
     * the page at that same index.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ApartmentPagerAdapter pagerAdapter;

    public static ApartmentTabFragment newInstance() {
        Bundle args = new Bundle();
        ApartmentTabFragment fragment = new ApartmentTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apartment;
    }

    @Override
    protected void initData() {
        // Order matters: index 0 is the page that updateRoomFilter and getRoomFilter cast to
        // ApartmentRoomListFragment.
        tabTitles.add("房间");
        tabTitles.add("网关");
    }

    @Override
    protected void initViews() {
        pagerAdapter = new ApartmentPagerAdapter(getChildFragmentManager());
        // With a limit of 2 and only two pages, both pages stay created while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard reports zero tabs rather than throwing if the list is missing.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, not at the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(activity, R.color.primary));
                // dp2px scales by screen density; for example, on a 3x density screen, 42dp
                // becomes a 126px line and the 2dp height becomes 6px.
                indicator.setLineWidth(ConvertUtils.dp2px(42));
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(activity, R.color.text_second));
                titleView.setSelectedColor(ContextCompat.getColor(activity, R.color.primary));
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting the page here also moves the indicator, through the
                        // ViewPagerHelper binding made below.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        binding.tabIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator, so the line position
        // and title colours follow swipes.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initPresenter() {
        // Passing this as a BindingMarker selects BindingModule's marker constructor, which is the
        // view ApartmentSetupPresenter is built with.
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectApartmentTabFragment(this);
    }

    public void updateRoomFilter(String name, String code) {
        // Precondition: the adapter's first page must be an ApartmentRoomListFragment, or the cast
        // throws ClassCastException.
        ApartmentRoomListFragment item = (ApartmentRoomListFragment) pagerAdapter.getItem(0);
        item.createRoom(name, code);
    }

    public String getRoomFilter() {
        ApartmentRoomListFragment item = (ApartmentRoomListFragment) pagerAdapter.getItem(0);
        // Reads the location name from the same first-page fragment that updateRoomFilter writes
        // to.
        return item.getLocationName();
    }

    public int getCurrentTab() {
        // Returns 0 for the 房间 page and 1 for the 网关 page, following the order of tabTitles.
        return binding.viewPager.getCurrentItem();
    }
}
