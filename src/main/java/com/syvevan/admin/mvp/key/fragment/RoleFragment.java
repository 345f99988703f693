/*
 * Shows the selectable roles in a vertical list and hands the tapped one back to the sending
 * screen. The Dagger component built in initPresenter fills presenter. initListeners then asks it
 * to load, and it answers through showRoles or showLoadError. roleAdapter must already exist when
 * showRoles runs, because the loaded list replaces the adapter's data.
 */
package com.syvevan.admin.mvp.key.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Role;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.key.inject.DaggerKeyFragmentComponent;
import com.syvevan.admin.key.inject.KeyViewModule;
import com.syvevan.admin.key.inject.RoleView;
import com.syvevan.admin.key.presenter.RolePresenter;
import com.syvevan.admin.mvp.key.adapter.RoleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the roles a key can be given. Tapping one passes that Role to the default EventBus through
 * post and closes the host activity. SendKeyByPhoneFragment.getRoleEvent is the subscriber for Role.
 */
public class RoleFragment extends BaseFragment implements RoleView {
    @Inject
    RolePresenter presenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private RoleAdapter roleAdapter;

    /**
     * The argument bundle is empty, because the fragment needs no input to list roles.
     */
    public static RoleFragment newInstance() {
        Bundle args = new Bundle();
        RoleFragment fragment = new RoleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRoles(List<Role> roles) {
        // Replaces the adapter's list with the loaded one. An empty list makes the adapter show
        // the empty view set in initViews.
        roleAdapter.setNewData(roles);
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShort("身份列表加载失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.key_role_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with an empty list so the list view can be attached before the roles arrive.
        roleAdapter = new RoleAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(roleAdapter);
        roleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the posted Role is the one shown
                // in that row. Finishing the activity returns to the sending screen, whose
                // subscriber has already received it.
                EventBus.getDefault().post(roleAdapter.getData().get(position));
                activity.finish();
            }
        });

        // The adapter shows this view in place of rows while its data list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无可选身份");
        roleAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        presenter.loadRoles();
    }

    @Override
    protected void initPresenter() {
        // Builds the key fragment component from the app-wide component and a module wrapping this
        // view, then injects presenter. loadRoles in initListeners needs presenter to be set by
        // this.
        DaggerKeyFragmentComponent.builder()
                .setKeyViewModule(new KeyViewModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectRole(this);
    }

}
