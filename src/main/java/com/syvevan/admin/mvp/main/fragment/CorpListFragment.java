/*
 * Shows the account's corps in a list and switches the current corp. Injection in initPresenter
 * supplies the presenter, and initListeners asks it for the list. The CorpListView callbacks
 * showCorpList, showLoading and showError update the list and the progress dialog. The app-wide
 * ZkApplication.currentCorpId decides which row is checked and whether a tap only closes the
 * screen or starts a switch. A SwitchCorpEvent on the EventBus closes the progress dialog and the
 * activity.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.event.SwitchCorpEvent;
import com.syvevan.admin.home.presenter.CorpPresenter;
import com.syvevan.admin.main.CorpListView;
import com.syvevan.admin.main.MainComponentImpl;
import com.syvevan.admin.main.MainModule;
import com.syvevan.admin.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the account's corps with the current one checked; tapping another switches to it and
 * closes the list.
 */
public class CorpListFragment extends BaseFragment implements CorpListView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set by the injectCorpListFragment call in initPresenter and null until then.
     */
    CorpPresenter presenter;
    private BaseQuickAdapter<Corp, BaseViewHolder> adapter;

    public static CorpListFragment newInstance() {
        Bundle args = new Bundle();
        CorpListFragment fragment = new CorpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering the same instance twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fmt_corp_list;
    }

    @Override
    protected void initPresenter() {
        MainComponentImpl.builder()
                .setModule(new MainModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectCorpListFragment(this);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Orientation 1 is LinearLayoutManager.VERTICAL, so a 1-pixel divider is drawn below each
        // row but the last.
        mRecyclerView.addItemDecoration(new DividerDecoration(activity, 1, 1, ContextCompat.getColor(activity, R.color.divider)));
        adapter = new BaseQuickAdapter<Corp, BaseViewHolder>(R.layout.item_corp, new ArrayList<Corp>()) {
            @Override
            protected void convert(BaseViewHolder helper, Corp item) {
                helper.setText(R.id.corp_name, item.getName());
                // The check mark shows only on the row whose id equals the app-wide currentCorpId.
                helper.setVisible(R.id.corp_checked, item.getId().equals(ZkApplication.currentCorpId));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Corp corp = adapter.getData().get(position);
                // getData() is the list last given to setNewData, so position picks the tapped
                // corp; the current corp skips the presenter entirely.
                if (corp.getId().equals(ZkApplication.currentCorpId)) {
                    activity.finish();
                } else {
                    presenter.switchCorp(corp);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Needs presenter already injected by initPresenter; it is null before that.
        presenter.loadCorpList();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {
        progressDialog.setMessage("正在切换集团...");
        progressDialog.show();
    }

    @Override
    public void showCorpList(List<Corp> corps) {
        // setNewData replaces the adapter's whole list, so a repeated load shows only the latest
        // corps.
        adapter.setNewData(corps);
    }

    @Override
    public void showError(String message) {
        // Only dismisses the switching dialog; the message itself is not shown.
        progressDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCorpEvent(SwitchCorpEvent event) {
        progressDialog.dismiss();
        activity.finish();
    }
}
