/*
 * Hosts a three-tab pager for the property section, drives a MagicIndicator tab strip from the
 * same pager, and lets the user create a new access-control group through a dialog. initData
 * creates the title list. initViews then fills it and wires the pager, the tabs and a page
 * listener that passes selections to the host activity when that activity implements
 * PropertyTabListener. initPresenter injects a GroupAddPresenter, whose results come back through
 * showGroupAdded or showAddGroupFailed.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.RefreshView;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.GroupAddPresenter;
import com.syvevan.admin.mvp.property.activity.PropertyAddCardSenderActivity;
import com.syvevan.admin.mvp.property.adapter.PropertyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PropertyFragment extends BaseFragment implements RefreshView {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.fragment_property_magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Created in initData and filled in initViews, which dereferences it, so initData has to run
     * first.
     */
    List<String> tabTitles;
    @Inject
    GroupAddPresenter presenter;
    /**
     * Set only when the attaching context implements PropertyTabListener. Otherwise it stays null
     * and page selections are not passed on.
     */
    private PropertyTabListener pageSelectedListener;

    public PropertyFragment() {
    }

    /**
     * The arguments bundle is empty, but setting it means getArguments() returns a non-null
     * bundle.
     */
    public static PropertyFragment newInstance() {
        Bundle args = new Bundle();
        PropertyFragment fragment = new PropertyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PropertyTabListener) {
            pageSelectedListener = (PropertyTabListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Clearing the pager and the listener on detach drops references to the view and to the
        // activity.
        mViewPager = null;
        pageSelectedListener = null;
        super.onDetach();
    }

    @Override
    public void showAddGroupFailed() {
        progressDialog.dismiss();
        ToastUtils.showShort("新门禁添加失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property;
    }

    @Override
    protected void initData() {
        tabTitles = new ArrayList<>();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void showGroupAdded() {
        progressDialog.dismiss();
        ToastUtils.showShort("新门禁添加成功");
    }

    @Override
    protected void initViews() {
        PropertyPagerAdapter propertyPagerAdapter = new PropertyPagerAdapter(getChildFragmentManager());
        // A limit of 2 keeps up to two pages alive on each side, so with three pages every tab
        // stays in memory. For example, on tab 0 both tabs 1 and 2 are within two pages and are
        // kept.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(propertyPagerAdapter);
        // The tab at title position i selects pager item i, so this order has to match the
        // adapter's page order.
        tabTitles.add("门禁锁");
        tabTitles.add("钥匙包");
        tabTitles.add("发卡器");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode makes the tabs share the strip width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 42dp, rather than at
                // the tab or text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#5798ff"));
                indicator.setLineWidth(ConvertUtils.dp2px(42));
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(androidx.core.content.ContextCompat.getColor(PropertyFragment.this.getContext(), R.color.gray));
                titleView.setSelectedColor(Color.parseColor("#5798ff"));
                // position indexes tabTitles directly, so getCount and the list must agree.
                titleView.setText(tabTitles.get(position));
                titleView.setTextSize(12);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager, and the indicator follows through
                        // ViewPagerHelper.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper passes the pager's scroll and selection events to the indicator, so the
        // line and the colours track swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // This is null when the host activity does not implement PropertyTabListener, or
                // after detach.
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(i);
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // Builds a component from the app component and a ViewModule wrapping this view, then
        // injects presenter, which stays null until this runs.
        PropertyComponentImpl
                .builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyFragment(this);
    }

    public void goToAddCardSender() {
        startActivity(new Intent(activity, PropertyAddCardSenderActivity.class));
    }

    public void showAddDoorDialog() {
        // Inflated with a null parent because the dialog supplies its own container.
        View view = View.inflate(activity, R.layout.alert_dialog_group_add, null);
        final EditText nameInput = view.findViewById(R.id.group_name_text);
        final EditText extraInput = view.findViewById(R.id.group_extra_text);
        extraInput.setVisibility(View.VISIBLE);
        final EditText remarkInput = view.findViewById(R.id.group_remark_text);
        // The dialog is not cancelable, so back presses and outside taps do not close it and only
        // the two buttons do.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle("新建门禁")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the name is required. Extra and remark may be empty strings. The
                        // progress dialog is shown after the request is issued and is dismissed in
                        // showAddGroupFailed() or showGroupAdded().
                        if (!TextUtils.isEmpty(nameInput.getText().toString())) {
                            presenter.addGroup(nameInput.getText().toString(), extraInput.getText().toString(), remarkInput.getText().toString());
                            progressDialog.setMessage("正在新建门禁...");
                            progressDialog.show();
                        } else {
                            ToastUtils.showShort("名称不能为空");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface PropertyTabListener {
        void onPageSelected(int position);
    }
}
