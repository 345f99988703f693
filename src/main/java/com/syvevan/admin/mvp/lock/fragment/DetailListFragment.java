/*
 * Shows one lock's unlock records or its keys in a pull-to-refresh list that pages in more entries
 * as the user scrolls. The type argument picks the list: 0 means records, and any other value
 * means keys. The injected presenter does the loading and calls back through the view methods. The
 * show methods replace the list and stop the refresh spinner, the append methods add a page and
 * release the load-more footer, and the page-error and no-more methods update that footer. A
 * data-changed event on the event bus restarts loading from the first page.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.UnlockRecord;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.lock.di.DaggerLockComponent;
import com.syvevan.admin.lock.di.KeyRecordView;
import com.syvevan.admin.lock.di.LockViewModule;
import com.syvevan.admin.keyrecord.KeyRecordPresenter;
import com.syvevan.admin.mvp.lock.activity.UserDetailActivity;
import com.syvevan.admin.mvp.lock.adapter.KeyAdapter;
import com.syvevan.admin.mvp.lock.adapter.RecordAdapter;
import com.syvevan.admin.widget.ListLoadMoreView;
import com.syvevan.admin.widget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailListFragment extends BaseFragment implements KeyRecordView {
    @Inject
    KeyRecordPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private RecordAdapter recordAdapter;
    private KeyAdapter keyAdapter;
    /**
     * Read once from the arguments; the branches on type == 0 below decide which of the two
     * adapters is created and which presenter calls are made.
     */
    private int type;
    private Lock lock;
    private String codeName;

    /**
     * Packs the arguments that initData reads back under the same keys, so the keys here and there
     * must stay in step.
     */
    public static DetailListFragment newInstance(String codeName, Lock lock, int type) {
        Bundle args = new Bundle();
        args.putString("codename", codeName);
        args.putParcelable("lock", lock);
        args.putInt("type", type);
        DetailListFragment fragment = new DetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate call does not register the same subscriber twice, which the
        // event bus would reject.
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
        return R.layout.fragment_lock_detail_list;
    }

    @Override
    protected void initData() {
        // Assumes arguments were set through newInstance; without them getArguments() gives null and this
        // line throws.
        codeName = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");
        type = getArguments().getInt("type");
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setBackgroundColor(0xFFFFFFFF);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from the first page of whichever list this fragment
                // shows.
                if (type == 0) {
                    presenter.loadRecords(lock.getId());
                } else {
                    presenter.loadKeys(lock.getId());
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayout.VERTICAL, 1, ContextCompat.getColor(getContext(), R.color.listDivider)));
        if (type == 0) {
            recordAdapter = new RecordAdapter(new ArrayList<>());
            // The listener is registered together with the recycler view, so the adapter can ask
            // the presenter for the next page when the user reaches the end of the list.
            recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    presenter.loadRecordPage(lock.getId());
                }
            }, mRecyclerView);
            recordAdapter.setLoadMoreView(new ListLoadMoreView());
            // Stops the load-more request from firing when the first page does not fill the
            // screen.
            recordAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.setAdapter(recordAdapter);
            recordAdapter.setEmptyView(R.layout.empty_data);
        } else {
            keyAdapter = new KeyAdapter(new ArrayList<>());
            keyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    presenter.loadKeyPage(lock.getId());
                }
            }, mRecyclerView);
            keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(activity, UserDetailActivity.class);
                    intent.putExtra("codename", codeName);
                    // The key at the tapped position is sent as a Parcelable extra together with
                    // the lock and code name, so the detail screen gets the same context this list
                    // was built with.
                    intent.putExtra("key", (Parcelable) keyAdapter.getData().get(position));
                    intent.putExtra("lock", lock);
                    activity.startActivity(intent);
                }
            });
            keyAdapter.setLoadMoreView(new ListLoadMoreView());
            keyAdapter.disableLoadMoreIfNotFullPage();
            mRecyclerView.setAdapter(keyAdapter);
            keyAdapter.setEmptyView(R.layout.empty_data);
        }
    }

    @Override
    protected void initPresenter() {
        DaggerLockComponent.builder()
                .viewModule(new LockViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectDetailListFragment(this);
    }

    @Override
    protected void initListeners() {
        // Needs the presenter injected by initPresenter, which is null before then; the spinner
        // set here is turned off again by showKeys, showUnlockRecords or showLoadFailure.
        mRefreshLayout.setRefreshing(true);
        if (type == 0) {
            presenter.loadRecords(lock.getId());
        } else {
            presenter.loadKeys(lock.getId());
        }
    }

    /**
     * Any DataChangedEvent reloads the list from the first page, the same as the initial load.
     */
    @Subscribe
    public void refreshEvent(DataChangedEvent event) {
        initListeners();
    }

    @Override
    public void showLoadFailure() {
        // Only stops the spinner; the list keeps whatever it showed before.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showKeys(List<Key> keys) {
        // Replaces the whole list, so a refresh drops any pages appended earlier.
        keyAdapter.setNewData(keys);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoMorePages() {
        if (type == 0) {
            // Passing true hides the load-more footer instead of showing an end-of-list line.
            recordAdapter.loadMoreEnd(true);
        } else {
            keyAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showPageError() {
        if (type == 0) {
            // Puts the footer into its failed state instead of leaving it loading.
            recordAdapter.loadMoreFail();
        } else {
            keyAdapter.loadMoreFail();
        }
    }

    @Override
    public void appendKeys(List<Key> keys) {
        // The page is added to the adapter's own list before it is notified; loadMoreComplete then
        // lets the adapter ask for the following page.
        keyAdapter.getData().addAll(keys);
        keyAdapter.notifyDataSetChanged();
        keyAdapter.loadMoreComplete();
    }

    @Override
    public void appendUnlockRecords(List<UnlockRecord> records) {
        // Same order as appendKeys: extend the data, notify, then release the footer for the next
        // page.
        recordAdapter.getData().addAll(records);
        recordAdapter.notifyDataSetChanged();
        recordAdapter.loadMoreComplete();
    }

    @Override
    public void showUnlockRecords(List<UnlockRecord> records) {
        // Replaces the records with a fresh first page and stops the spinner.
        recordAdapter.setNewData(records);
        mRefreshLayout.setRefreshing(false);
    }
}
