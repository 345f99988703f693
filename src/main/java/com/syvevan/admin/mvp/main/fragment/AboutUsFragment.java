/*
 * Shows the installed app version on the about page. AboutUsFragment_ViewBinding binds the version
 * label, and initViews fills it once; the fragment has no presenter, listeners or data loading.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseFragment;

/**
 * About page: the app's name and installed version.
 */
public class AboutUsFragment extends BaseFragment {
    @BindView(R.id.version)
    TextView mVersion;

    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_about_us;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews() {
        // AppUtils reads the version name of the installed package, which fills the format
        // placeholder in R.string.zk_version.
        mVersion.setText(String.format(getString(R.string.zk_version), AppUtils.getAppVersionName()));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
    }
}
