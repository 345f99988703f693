/*
 * Shows access-control entries in a four-column grid with pull-to-refresh and load-more, driven by
 * AcListPresenter through the PropertyListView callbacks. Tapping an entry either offers to bind
 * it to a lock or opens its detail screen, depending on its status. From onCreate to onDestroy the
 * fragment also listens on the default EventBus. A DataChangedEvent reloads the list, and a
 * SettingTransferBean patches the QR-code settings of one matching lock in place.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.LockFeatures;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.PropertyListView;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.AcListPresenter;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.property.activity.PropertyDetailActivity;
import com.syvevan.admin.mvp.property.adapter.PropertyAdapter;
import com.syvevan.admin.mvp.property.bean.SettingTransferBean;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PropertyListFragment extends BaseFragment implements PropertyListView {
    @BindView(R.id.fragment_property_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_property_recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    AcListPresenter presenter; // acs 列表中的门禁列表视图对应的处理
    /**
     * Created in initViews. The callbacks and event handlers dereference it, so they assume
     * initViews has run.
     */
    private PropertyAdapter adapter;

    public PropertyListFragment() {
    }

    public static PropertyListFragment newInstance() {
        Bundle args = new Bundle();
        PropertyListFragment fragment = new PropertyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void appendProperties(List<Property> properties) {
        // Appends straight to the backing list and redraws every row, then clears the load-more
        // footer.
        adapter.getData().addAll(properties);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void showProperties(List<Property> properties) {
        adapter.setNewData(properties);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNoMoreData() {
        // Passing true hides the end footer rather than showing it.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_property_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4)); // 每行显示4个
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Calls the same reload as the first load and DataChangedEvent, but does not start
                // the spinner because the swipe already shows it.
                presenter.loadAcs();
            }
        });


        adapter = new PropertyAdapter(new ArrayList<Property>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The inner parameter adapter shadows the field, so the field is reached through
                // PropertyListFragment.this.
                Property property = PropertyListFragment.this.adapter.getData().get(position);
                // Only status 1 asks for binding. Every other value, including unknown ones, opens
                // the detail screen.
                if (property.getStatus() == 1) { // 未绑定设备，可以绑定
                    new androidx.appcompat.app.AlertDialog.Builder(activity)
                            .setMessage("该门禁尚未绑定，是否现在进行绑定？")
                            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, AddLockActivity.class);
                                    // AddLockActivity receives "codename" set to "property" and
                                    // the entry itself, which is fetched again by position when
                                    // the user confirms.
                                    intent.putExtra("codename", "property");
                                    // The cast picks the Parcelable overload of putExtra.
                                    intent.putExtra("property", (Parcelable) PropertyListFragment.this.adapter.getData().get(position));
                                    startActivity(intent);
                                }
                            }).setNegativeButton("取消", null).create().show();
                } else { // 跳转门禁详情
                    Intent intent = new Intent(activity, PropertyDetailActivity.class);
                    intent.putExtra("property",
                            (Parcelable) PropertyListFragment.this.adapter.getData().get(position));
                    activity.startActivity(intent);
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMoreAcs();
            }
        }, mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Relies on the RecyclerView handed to setOnLoadMoreListener, so it follows that call.
        adapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(adapter);

        // The empty view appears only while the adapter has no data.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.layout_empty_text)).setText("暂无门禁");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        // The spinner is started by hand because no swipe triggered this load.
        mRefreshLayout.setRefreshing(true);
        presenter.loadAcs();
    }

    @Override
    protected void initPresenter() {
        PropertyComponentImpl
                .builder()
                .module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPropertyListFragment(this);
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event.
     */
    @org.greenrobot.eventbus.Subscribe
    public void refreshEvent(DataChangedEvent event) {
        // Any DataChangedEvent reloads the list through the same path as the first load.
        initListeners();
    }

    @org.greenrobot.eventbus.Subscribe
    public void updateData(SettingTransferBean event) {
        // Above 1000 rows a full reload is used instead of a scan. Otherwise the loop finds the
        // first property whose lock has the event's room id.
        if (adapter.getData().size() > 1000) {
            initListeners();
        } else {
            for (Property property : adapter.getData()) {
                // Properties without a lock are skipped.
                if (property.getLock() != null) {
                    if (property.getLock().getRoomId() == event.getRoomId()) {
                        LockFeatures lockFeatures = property.getLock().getFeatures();
                        // A missing features object or QR-code object is created, so the three
                        // settings can always be written.
                        if (lockFeatures == null) {
                            lockFeatures = new LockFeatures();
                        }
                        LockFeatures.XGQRCode xgqrCode = lockFeatures.getXgqrCode();
                        if (xgqrCode == null) {
                            xgqrCode = new LockFeatures.XGQRCode();
                            lockFeatures.setXgqrCode(xgqrCode);
                        }
                        xgqrCode.setAvailable(event.isAvailable());
                        xgqrCode.setCommunityCode(event.getCommunityCode());
                        xgqrCode.setUnitCode(event.getUnitCode());
                        // Setting features back attaches a newly created LockFeatures to the lock.
                        // For an existing one it is the same object.
                        property.getLock().setFeatures(lockFeatures);
                        // The loop stops at the first match, so only one property changes. For
                        // example, with lock room ids 5, 7, 7 and event room 7, only the second
                        // entry is updated.
                        break;
                    }
                }
            }
        }
    }
}
