/*
 * Shows a swipe-to-refresh, paged list of notifications and lets the user accept key requests from
 * its rows. initPresenter builds the component that supplies the presenter, and initListeners and
 * each swipe ask it for the first page. The presenter answers through the NotificationView
 * methods: showNotifications replaces the list, appendNotifications adds a page, and
 * showNoMoreData and showLoadMoreFailed end a load-more. Accepting a row opens progressDialog and
 * sends the row's position along, so showRequestAccepted or showAcceptFailed can close the dialog
 * and update that row. From onCreate to onDestroy the fragment stays registered on the default
 * EventBus and receives status changes for rows by position.
 */
package com.syvevan.admin.mvp.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notification;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.holder.IndexedNotification;
import com.syvevan.admin.holder.NotificationResultEvent;
import com.syvevan.admin.main.MainComponentImpl;
import com.syvevan.admin.main.MainModule;
import com.syvevan.admin.main.NotificationView;
import com.syvevan.admin.home.presenter.NotificationPresenter;
import com.syvevan.admin.mvp.main.activity.NotificationActivity;
import com.syvevan.admin.mvp.main.adapter.NotificationAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationFragment extends BaseFragment implements NotificationView {
    @BindView(R.id.refresh_layout_swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Package-visible so NotificationFragmentInjector, which is in the same package, can assign
     * it.
     */
    NotificationPresenter presenter;
    private NotificationAdapter adapter;

    public static NotificationFragment newInstance() {

        // The arguments Bundle stays empty, and nothing in this class reads arguments.
        Bundle args = new Bundle();
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNotifications(List<Notification> notifications) {
        // Replaces every row with the new first page and stops the spinner that initViews or a
        // swipe started.
        adapter.setNewData(notifications);
        mRefreshLayout.setRefreshing(false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents EventBus from throwing when the same subscriber
        // registers twice.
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
    public void showNoMoreData() {
        // Passing true hides the load-more footer rather than showing an end-of-list view.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reuses initListeners to reload the first page, and showNotifications
                // then replaces the list.
                initListeners();
            }
        });
        // The spinner shows at once for the first load, and showNotifications or hideLoading turns
        // it off.
        mRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 1, ContextCompat.getColor(getContext(), R.color.divider)));
        // Starting with an empty list lets the adapter be attached before any page arrives.
        adapter = new NotificationAdapter(new ArrayList<Notification>());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((NotificationActivity) activity).showPage(1);
                // The clicked row and its position go out as a sticky event, so a subscriber on
                // the page just shown still receives it even if it registers after this post.
                EventBus.getDefault().postSticky(new IndexedNotification(position, NotificationFragment.this.adapter.getData().get(position)));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with id agree acts here. Both request types send the row's
                // request id, the answer "yes" and the row position, and they differ only in which
                // presenter method they call.
                if (view.getId() == R.id.agree) {  // agree request;
                    progressDialog.setMessage("钥匙发送中...");
                    progressDialog.show();
                    if ("key:request".equals(NotificationFragment.this.adapter.getData().get(position).getType())) {
                        // The position is passed so showRequestAccepted can update that row when
                        // the call returns.
                        presenter.acceptRequest(NotificationFragment.this.adapter.getData().get(position).getRich().getV1().getRequestId(), "yes", position);
                    } else if ("key:request_by_scan".equals(NotificationFragment.this.adapter.getData().get(position).getType())) {
                        presenter.acceptRequestByScan(NotificationFragment.this.adapter.getData().get(position).getRich().getV1().getRequestId(), "yes", position);
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page comes back through appendNotifications, showNoMoreData or
                // showLoadMoreFailed.
                presenter.loadNextPage();
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(false);
        // This layout shows while the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_custom_empty);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        presenter.loadFirstPage();
    }

    @Override
    protected void initPresenter() {
        // Builds the component from a MainModule that holds this fragment as its view and from the
        // app-wide component, then has it inject this fragment.
        MainComponentImpl.builder()
                .setModule(new MainModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectNotificationFragment(this);
    }

    @Override
    public void appendNotifications(List<Notification> notifications) {
        // Adds the page after the existing rows and clears the adapter's loading state, so
        // reaching the end again can request another page.
        adapter.addData(notifications);
        adapter.loadMoreComplete();
    }

    /**
     * Marks the accepted row with status 1, redraws it, and closes the dialog opened in the agree
     * handler.
     */
    @Override
    public void showRequestAccepted(int position) {
        adapter.getData().get(position).getRich().getV1().setStatus(1);
        adapter.notifyItemChanged(position);
        progressDialog.dismiss();
    }

    /**
     * Delivered on the main thread, so the adapter can be changed here whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusEvent(NotificationResultEvent event) {
        int position = event.getPosition();
        int status = event.getStatus();
        // The event's position indexes the adapter's current data, and a position past its end
        // throws IndexOutOfBoundsException.
        adapter.getData().get(position).getRich().getV1().setStatus(status);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showAcceptFailed() {
        // On failure only the dialog closes, and the row keeps its previous status.
        progressDialog.dismiss();
    }
}
