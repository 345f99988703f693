/*
 * Shows one property's detail screen: a refreshable, paged list of keys issued on its lock, and
 * buttons to edit the property, view the lock and its records, send keys, rebind or reset the
 * lock, and open access-control settings. The Property comes in through fragment arguments in
 * initData, and the key list is loaded through an injected KeyListPresenter that calls back the
 * KeyListView methods. The fragment is registered on EventBus for its whole life. A
 * DataChangedEvent reloads the keys, and a SettingTransferBean event writes access-control
 * settings back into the held Property's lock. Results from the edit and rebind screens come back
 * through request codes 200 and 201.
 */
package com.syvevan.admin.mvp.property.fragment;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.LockFeatures;
import com.syvevan.admin.bean.Property;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.di.component.KeyListView;
import com.syvevan.admin.di.component.PropertyComponentImpl;
import com.syvevan.admin.di.component.ViewModule;
import com.syvevan.admin.di.presenter.KeyListPresenter;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailRecordActivity;
import com.syvevan.admin.mvp.common.activity.SendWayActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.activity.UserDetailActivity;
import com.syvevan.admin.mvp.lock.adapter.KeyAdapter;
import com.syvevan.admin.mvp.property.activity.PropertyAccessControlSettingActivity;
import com.syvevan.admin.mvp.property.bean.SettingTransferBean;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.DividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetailFragment extends BaseFragment implements KeyListView {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Package-private and assigned by the PropertyComponentImpl injection in initPresenter. Each
     * load, load-more and reset call in this class depends on that injection having run.
     */
    KeyListPresenter presenter;
    private KeyAdapter keyAdapter;
    /**
     * Read from the arguments in initData and changed in place afterwards, by the new name from
     * the edit screen and by features from updateData.
     */
    private Property property;

    /**
     * The Property is passed as a Parcelable under the "property" key, which initData reads back
     * out.
     */
    public static PropertyDetailFragment newInstance(Property property) {
        Bundle args = new Bundle();
        args.putParcelable("property", property);
        PropertyDetailFragment fragment = new PropertyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 comes from modInfo. On success the new name goes both to the activity title and
        // into the held Property, so later screens started from here get the new name.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                String nameNew = data.getStringExtra("name_new");
                ((BaseTitleActivity) activity).setTitleText(nameNew);
                property.setName(nameNew);
            }
        } else if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                activity.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checking first avoids EventBus's error on registering the same subscriber twice if
        // onCreate runs again for this instance.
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

    @OnClick(R.id.acs)
    public void accessControlSetting() {
        SettingTransferBean beanTrans = new SettingTransferBean();
        beanTrans.setRoomId(property.getLock().getRoomId());
        beanTrans.setMacAddress(property.getLock().getMacAddress());
        beanTrans.setLockId(property.getLock().getId());
        beanTrans.setGroupNumber(property.getGroup_number());
        if (property.getLock().getFeatures() != null && property.getLock().getFeatures().getXgqrCode() != null) {
            LockFeatures.XGQRCode xgqrCode = property.getLock().getFeatures().getXgqrCode();
            beanTrans.setAvailable(xgqrCode.isAvailable());
            beanTrans.setCommunityCode(xgqrCode.getCommunityCode());
            beanTrans.setUnitCode(xgqrCode.getUnitCode());
        }

        Intent intent = new Intent(activity, PropertyAccessControlSettingActivity.class);
        intent.putExtra("SettingTransferBean", beanTrans);
        startActivity(intent);
    }

    @Override
    public void showNoMoreData() {
        // Passing true to loadMoreEnd hides the load-more footer entirely once the presenter
        // reports there are no more keys.
        keyAdapter.loadMoreEnd(true);
    }

    @Override
    protected void initData() {
        // Without arguments, property stays null and the first use in initListeners throws.
        if (getArguments() != null) {
            property = getArguments().getParcelable("property");
        }
    }

    @OnClick(R.id.lock_info)
    public void checkLock() {
        Intent intent = new Intent(activity, LockDetailActivity.class);
        intent.putExtra("codename", "property");
        intent.putExtra("lock", property.getLock());
        activity.startActivity(intent);
    }

    @OnClick(R.id.check_detail_record)
    public void checkRecord() {
        Intent intent = new Intent(activity, DetailRecordActivity.class);
        intent.putExtra("codename", "property");
        intent.putExtra("lock", property.getLock());
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.property_detail;
    }

    @Override
    public void showLoadMoreFailed() {
        // Switches the footer to its failed state so the user can retry the load-more.
        keyAdapter.loadMoreFail();
    }

    @Override
    protected void initViews() {
        //SwipeRefreshLayout
        mRefreshLayout.setColorSchemeResources(R.color.colorAppBlue);
        // Pull-to-refresh reloads page one through loadKeys, which leads to showKeys replacing the
        // list, or to finishRefresh if there is nothing to show.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadKeys(property.getLock().getId());
            }
        });
        //RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1,
                1, ContextCompat.getColor(activity, R.color.divider)));
        keyAdapter = new KeyAdapter(new ArrayList<>());
        // Paging asks for the next page by the same lock id. Passing the RecyclerView links the
        // listener to the scrolling list.
        keyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMoreKeys(property.getLock().getId());
            }
        }, mRecyclerView);
        keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, UserDetailActivity.class);
                intent.putExtra("codename", "property");
                // The cast assumes the Key objects in the adapter's data are Parcelable, so that
                // putExtra takes the Parcelable overload.
                intent.putExtra("key", (Parcelable) keyAdapter.getData().get(position));
                intent.putExtra("lock", property.getLock());
                activity.startActivity(intent);
            }
        });
        keyAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Keeps load-more from firing when the first page does not fill the screen, so a short
        // list does not ask for a second page at once.
        keyAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(keyAdapter);
        // The empty view is only shown when the adapter has no data, for example after showKeys
        // with an empty list.
        View empty = activity.getLayoutInflater().inflate(R.layout.empty, null);
        TextView tips = empty.findViewById(R.id.empty_tips);
        tips.setText("暂无钥匙");
        keyAdapter.setEmptyView(empty);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setRefreshing(true);
        // A property with no lock has no id to load keys by, so the screen shows an error toast
        // and closes.
        if (property.getLock() != null) {
            presenter.loadKeys(property.getLock().getId());
        } else {
            ToastUtils.showShort(R.string.an_error_has_occurred);
            activity.finish();
        }
    }

    @Override
    protected void initPresenter() {
        // Builds the property component with this fragment as the view module and the
        // application's app component, and injects presenter into this fragment.
        PropertyComponentImpl.builder().module(new ViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent()).build()
                .injectPropertyDetailFragment(this);
    }

    @Override
    public void showResetFailed() {
        // A failed reset only closes the progress dialog and leaves the screen open.
        progressDialog.dismiss();
    }

    @Override
    public void showAcReset() {
        progressDialog.dismiss();
        // Posting the event before finishing tells other listeners to reload after the reset.
        EventBus.getDefault().post(new DataChangedEvent());
        activity.finish();
    }

    @OnClick(R.id.modify)
    public void modInfo() {
        Intent intent = new Intent(activity, DetailModActivity.class);
        intent.putExtra("codename", "property");
        intent.putExtra("property", property);
        startActivityForResult(intent, 200);
    }

    @Override
    public void appendKeys(List<Key> keys) {
        // Adds the next page to the list in place, then ends the footer's loading state so more
        // pages can be asked for.
        keyAdapter.getData().addAll(keys);
        keyAdapter.notifyDataSetChanged();
        keyAdapter.loadMoreComplete();
    }

    @Override
    public void showKeys(List<Key> keys) {
        mRefreshLayout.setRefreshing(false);
        // Replaces the whole list with page one, which also resets paging, and stops the spinner
        // that initListeners or the pull gesture started.
        keyAdapter.setNewData(keys);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.rebind)
    public void rebinding() {
        // A lock with status 1 must first be reset through a confirmation dialog, and that path
        // ends in showAcReset or showResetFailed. Any other lock status goes straight to adding a
        // new lock for result 201. The lock must be non-null here.
        if (property.getLock().getStatus() == 1) {
            new AlertDialog.Builder(activity).setMessage("当前门禁锁正常，解除绑定才能重新绑定新锁，" +
                    "是否解绑当前门禁锁？（重置当前门禁锁会删除已发送的钥匙）")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.setMessage("正在重置当前门禁锁...");
                            progressDialog.show();
                            // The reset is sent by property id, not lock id.
                            presenter.resetAccessControl(property.getId());
                        }
                    }).setNegativeButton("取消", null).create()
                    .show();
        } else {
            Intent intent = new Intent(activity, AddLockActivity.class);
            intent.putExtra("codename", "property");
            intent.putExtra("property", property);
            startActivityForResult(intent, 201);
        }
    }

    @Subscribe
    public void refreshEvent(DataChangedEvent event) {
        initListeners();
    }

    @OnClick(R.id.send_card)
    public void sendKey() {
        Intent intent = new Intent(activity, SendWayActivity.class);
        intent.putExtra("codename", "property");
        intent.putExtra("lock", property.getLock());
        activity.startActivity(intent);
    }

    @Subscribe
    public void updateData(SettingTransferBean bean) {
        LockFeatures features = property.getLock().getFeatures();
        if (features == null) {
            features = new LockFeatures();
        }
        LockFeatures.XGQRCode xgqrCode = features.getXgqrCode();
        if (xgqrCode == null) {
            xgqrCode = new LockFeatures.XGQRCode();
            features.setXgqrCode(xgqrCode);
        }
        xgqrCode.setAvailable(bean.isAvailable());
        xgqrCode.setCommunityCode(bean.getCommunityCode());
        xgqrCode.setUnitCode(bean.getUnitCode());
        // Needed only when features was newly made above. An existing features object was already
        // updated in place.
        property.getLock().setFeatures(features);
    }
}
