/*
 * Shows one parking spot's keys in a paged, pull-to-refresh list and offers actions on its lock.
 * The parking comes from the fragment arguments, and KeyPresenter reports back through the
 * KeyListView callbacks showKeys, appendKeys, onLastPage and the error methods. Renaming and
 * adding a lock return through onActivityResult with request codes 200 and 201. Any
 * DataChangedEvent on the default EventBus reloads the first page, and resetting the lock posts
 * that event itself before closing the screen.
 */
package com.syvevan.admin.mvp.park.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.park.di.DaggerParkComponent;
import com.syvevan.admin.park.di.KeyListView;
import com.syvevan.admin.park.di.ParkModule;
import com.syvevan.admin.park.presenter.KeyPresenter;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailRecordActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.activity.UserDetailActivity;
import com.syvevan.admin.mvp.lock.adapter.KeyAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParkDetailFragment extends BaseFragment implements KeyListView {

    /**
     * Package-private so the binding class can assign it directly; it is null again after unbind.
     */
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Drives first-page loads, paging and the parking reset.
     */
    KeyPresenter keyPresenter;

    private KeyAdapter keyAdapter;

    /**
     * Read from the arguments in initData and renamed in place after a successful rename, so later
     * intents carry the new name.
     */
    private Parking parking;

    /**
     * Keeping the parking in the arguments Bundle lets it survive fragment recreation, where
     * initData reads it back.
     */
    public static ParkDetailFragment newInstance(Parking parking) {
        Bundle args = new Bundle();
        args.putParcelable("parking", parking);
        ParkDetailFragment fragment = new ParkDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 comes from modInfo. On OK the returned name replaces the spot part of the title
        // and the stored name, so lot A renamed to 7 shows A-7.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                String name = data.getStringExtra("name_new");
                ((BaseTitleActivity) activity).setTitleText(parking.getParkingLotName() + "-" + name);
                parking.setName(name);
            }
        } else if (requestCode == 201) {
            // Code 201 comes from the AddLockActivity launch in rebinding; on success the whole
            // detail screen closes instead of refreshing.
            if (resultCode == Activity.RESULT_OK) {
                activity.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the default bus from delivering refreshEvent to this fragment after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLastPage() {
        // Passing true makes the adapter hide its load-more footer at the end instead of showing a
        // no-more row.
        keyAdapter.loadMoreEnd(true);
    }

    @Override
    protected void initData() {
        // The arguments are only set by newInstance; creating the fragment another way leaves
        // parking null, and every action then fails.
        parking = getArguments().getParcelable("parking");
    }

    @OnClick(R.id.btn_record)
    public void checkRecord() {
        // Like checkLock and sendKey, this passes the codename "parking" and the lock to the
        // shared screen it opens.
        Intent intent = new Intent(activity, DetailRecordActivity.class);
        intent.putExtra("codename", "parking");
        intent.putExtra("lock", parking.getLock());
        activity.startActivity(intent);
    }

    @OnClick(R.id.btn_lock)
    public void checkLock() {
        Intent intent = new Intent(activity, LockDetailActivity.class);
        intent.putExtra("codename", "parking");
        intent.putExtra("lock", parking.getLock());
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMoreError() {
        // Marks the current page request as failed while leaving the keys already loaded in place.
        keyAdapter.loadMoreFail();
    }

    @Override
    public void onResetError() {
        // Only the progress dialog shown by rebinding is closed; the screen stays open.
        progressDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_park_detail;
    }

    @Override
    protected void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pulling down reloads the first page; showKeys and onLoadError both stop the spinner
        // again.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                keyPresenter.loadKeys(parking.getLock().getId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 1, ContextCompat.getColor(getContext(), R.color.background_main)));
        // Starts empty; showKeys later replaces the list and appendKeys adds to it.
        keyAdapter = new KeyAdapter(new ArrayList<Key>());
        // The listener is tied to mRecyclerView, which the adapter watches to ask for the next
        // page as the list end comes into view.
        keyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                keyPresenter.loadMoreKeys(parking.getLock().getId());
            }
        }, mRecyclerView);
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, UserDetailActivity.class);
                intent.putExtra("codename", "parking");
                // The cast picks the Parcelable overload of putExtra, so each Key must be
                // Parcelable at run time or the click throws ClassCastException.
                intent.putExtra("key", (Parcelable) keyAdapter.getData().get(position));
                intent.putExtra("lock", parking.getLock());
                activity.startActivity(intent);
            }
        });
        keyAdapter.setLoadMoreView(new CustomLoadMoreView());
        keyAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(keyAdapter);
        // Inflated without a parent; the adapter shows it only while its data list is empty.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.text)).setText("\u6682\u65e0\u94a5\u5319");
        keyAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
        // Also called from refreshEvent, so every DataChangedEvent shows the spinner and reloads
        // the first page.
        mRefreshLayout.setRefreshing(true);
        keyPresenter.loadKeys(parking.getLock().getId());
    }

    @Override
    protected void initPresenter() {
        // Builds the park component with this fragment as the list view and the application's
        // component as its parent, then injects into this fragment.
        DaggerParkComponent
                .builder()
                .setModule(new ParkModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onParkingReset() {
        // Because this fragment is still registered, the default posting mode runs its own
        // refreshEvent right away, and other registered subscribers reload too, before the dialog
        // closes and the activity finishes.
        EventBus.getDefault().post(new DataChangedEvent());
        progressDialog.dismiss();
        activity.finish();
    }

    @OnClick(R.id.btn_modname)
    public void modInfo() {
        Intent intent = new Intent(activity, DetailModActivity.class);
        intent.putExtra("codename", "parking");
        intent.putExtra("parking", parking);
        // Started from the fragment rather than the activity, so the result comes back to this
        // fragment's onActivityResult with code 200.
        startActivityForResult(intent, 200);
    }

    @Override
    public void appendKeys(List<Key> keys) {
        // Adds to the adapter's list in place and redraws it; loadMoreComplete then lets the next
        // page be requested.
        keyAdapter.getData().addAll(keys);
        keyAdapter.notifyDataSetChanged();
        keyAdapter.loadMoreComplete();
    }

    @Override
    public void showKeys(List<Key> keys) {
        mRefreshLayout.setRefreshing(false);
        // setNewData swaps in the first page; an empty list brings up the empty view.
        keyAdapter.setNewData(keys);
    }

    @Override
    public void onLoadError() {
        // Only the spinner stops; the list keeps whatever it showed before.
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.btn_rebinding)
    public void rebinding() {
        // Only status 1 asks for confirmation and resets the lock by parking id. Success finishes
        // the screen, while failure only dismisses the progress dialog. Any other status opens
        // AddLockActivity directly.
        if (parking.getLock().getStatus() == 1) {
            new AlertDialog.Builder(activity)
                    .setMessage("\u5f53\u524d\u8f66\u4f4d\u9501\u6b63\u5e38\uff0c\u89e3\u9664\u7ed1\u5b9a\u624d\u80fd\u91cd\u65b0\u7ed1\u5b9a\u65b0\u9501\uff0c\u662f\u5426\u89e3\u7ed1\u5f53\u524d\u8f66\u4f4d\u9501\uff1f\uff08\u91cd\u7f6e\u5f53\u524d\u8f66\u4f4d\u9501\u4f1a\u5220\u9664\u5df2\u53d1\u9001\u7684\u94a5\u5319\uff09")
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.setMessage("\u6b63\u5728\u91cd\u7f6e\u5f53\u524d\u8f66\u4f4d\u9501...");
                            progressDialog.show();
                            keyPresenter.resetParking(parking.getId());
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", null)
                    .create().show();
        } else {
            Intent intent = new Intent(activity, AddLockActivity.class);
            intent.putExtra("codename", "parking");
            intent.putExtra("parking", parking);
            // Code 201 lets onActivityResult close this screen once a lock has been added.
            startActivityForResult(intent, 201);
        }
    }

    @Subscribe
    public void refreshEvent(DataChangedEvent message) {
        initListeners();
    }

    @OnClick(R.id.btn_send)
    public void sendKey() {
        Intent intent = new Intent(activity, DetailSendKeyActivity.class);
        intent.putExtra("codename", "parking");
        intent.putExtra("lock", parking.getLock());
        activity.startActivity(intent);
    }
}
