/*
 * Builds the header of a lock detail screen from the lock in the arguments: key count, name, setup
 * time and MAC address, plus an icon and background picked by lock type and a battery image picked
 * by level. It also shows an overlay when the lock's status is not 1. Below the header it sizes a
 * view pager to the rest of the screen and fills it with the pager adapter's pages for this lock.
 * A three-title tab strip is linked to the pager, so tapping a title and swiping pages stay in
 * step.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.githang.statusbar.StatusBarTools;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.mvp.lock.adapter.DetailPagerAdapter;
import com.syvevan.admin.util.MacAddressUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LockDetailFragment extends BaseFragment {
    @BindView(R.id.lock_icon)
    ImageView mLockIcon;
    @BindView(R.id.lock_layout)
    RelativeLayout mLockLayout;
    @BindView(R.id.key_count)
    TextView mKeyCount;
    @BindView(R.id.lock_name)
    TextView mLockName;
    @BindView(R.id.setup_time)
    TextView mSetupTime;
    @BindView(R.id.lock_mac_address)
    TextView mLockMac;
    @BindView(R.id.lock_battery)
    ImageView mLockBattery;
    @BindView(R.id.card_shade)
    ImageView mCardShade;
    @BindView(R.id.card_mark)
    ImageView mCardMark;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private String codeName;
    private Lock lock;

    /**
     * Both values are read back by initData under the same keys and passed on to the pager
     * adapter.
     */
    public static LockDetailFragment newInstance(String codeName, Lock lock) {
        Bundle args = new Bundle();
        args.putString("codename", codeName);
        args.putParcelable("lock", lock);
        LockDetailFragment fragment = new LockDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_detail;
    }

    @Override
    protected void initData() {
        codeName = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");
    }

    @Override
    protected void initViews() {
        // The count shown is the value stored on the lock, not a count of loaded keys.
        mKeyCount.setText(String.valueOf(lock.getKeysCount()));
        mLockName.setText(lock.getName());
        mSetupTime.setText(lock.getSetupTime());
        mLockMac.setText(MacAddressUtils.format(lock.getMacAddress()));
        // Types 1 and 6 share the same icon and background; any other unlisted code keeps the
        // layout's defaults.
        switch (lock.getType()) {
            case 0:
                mLockIcon.setImageResource(R.drawable.smart_door_icon);
                mLockLayout.setBackgroundResource(R.drawable.smart_door_bg);
                break;
            case 1:
                mLockIcon.setImageResource(R.drawable.acc_door_icon);
                mLockLayout.setBackgroundResource(R.drawable.acc_door_bg);
                break;
            case 2:
                mLockIcon.setImageResource(R.drawable.floor_icon);
                mLockLayout.setBackgroundResource(R.drawable.floor_bg);
                break;
            case 6:
                mLockIcon.setImageResource(R.drawable.acc_door_icon);
                mLockLayout.setBackgroundResource(R.drawable.acc_door_bg);
                break;
            default:
                break;
        }

        int battery = lock.getBattery().getLevel();
        // Buckets include their upper bound: for example 55 falls in 41 to 60 and gets battery_6,
        // and 10 gets battery_3, while 0, negative values and anything above 100 all fall through
        // to battery_8.
        if ((battery > 80) && (battery <= 100)) {
            mLockBattery.setImageResource(R.drawable.battery_9);
        } else if ((battery > 60) && (battery <= 80)) {
            mLockBattery.setImageResource(R.drawable.battery_7);
        } else if ((battery > 40) && (battery <= 60)) {
            mLockBattery.setImageResource(R.drawable.battery_6);
        } else if ((battery > 20) && (battery <= 40)) {
            mLockBattery.setImageResource(R.drawable.battery_5);
        } else if ((battery > 10) && (battery <= 20)) {
            mLockBattery.setImageResource(R.drawable.battery_4);
        } else if ((battery > 0) && (battery <= 10)) {
            mLockBattery.setImageResource(R.drawable.battery_3);
        } else {
            mLockBattery.setImageResource(R.drawable.battery_8);
        }

        // The shade and mark are only ever shown here, never hidden, so for status 1 they keep the
        // visibility the layout gives them.
        if (lock.getStatus() != 1) {
            mCardShade.setVisibility(View.VISIBLE);
            mCardMark.setVisibility(View.VISIBLE);
        }

        // The pager fills the screen below the 88dp header and the status bar
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        // Worked example: a 1920px-tall screen at density 3 with a 72px status bar gives 1920 −
        // 264 − 72 − 1 = 1583px.
        layoutParams.height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(88) - StatusBarTools.getStatusBarHeight(activity) - 1;
        mViewPager.setLayoutParams(layoutParams);
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), codeName, lock);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so the
        // list pages are not rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        // Tapping title i selects page i, so this order has to match the order of pages in the
        // pager adapter.
        final List<String> mTitles = new ArrayList<>();
        mTitles.add("概览");
        mTitles.add("记录");
        mTitles.add("钥匙");
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 38dp by 2dp line in a fixed colour under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setColors(Color.parseColor("#72ef98"));
                indicator.setLineWidth(ConvertUtils.dp2px(38));
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles shift between grey and black as the pages scroll.
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(LockDetailFragment.this.getContext(), R.color.gray));
                clipPagerTitleView.setSelectedColor(Color.BLACK);
                clipPagerTitleView.setText(mTitles.get(index));
                clipPagerTitleView.setTextSize(12);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own page number.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, so its indicator
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListeners() {

    }
}
