/*
 * Shows a dorm's lock keys in a pull-to-refresh list that loads page by page, plus buttons that
 * open the lock detail, record, key-sending, dorm-editing and rebinding screens, each handed the
 * dorm's lock or the dorm itself. The dorm comes from the arguments set by newInstance. The
 * injected DormKeysPresenter loads pages by lock id and answers through the DormKeysView
 * callbacks, which update the adapter, the refresh spinner and the shared progress dialog. An
 * EventBus subscription to DataChangedEvent reloads the first page, and onLockReset posts that
 * event before closing the screen.
 */
package com.syvevan.admin.mvp.dorm.fragment;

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
import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.dorm.di.DormInjectorImpl;
import com.syvevan.admin.mvp.dorm.di.DormKeysView;
import com.syvevan.admin.mvp.dorm.di.DormModule;
import com.syvevan.admin.mvp.dorm.presenter.DormKeysPresenter;
import com.syvevan.admin.holder.DataChangedEvent;
import com.syvevan.admin.mvp.common.activity.DetailModActivity;
import com.syvevan.admin.mvp.common.activity.DetailRecordActivity;
import com.syvevan.admin.mvp.common.activity.DetailSendKeyActivity;
import com.syvevan.admin.mvp.lock.activity.AddLockActivity;
import com.syvevan.admin.mvp.lock.activity.LockDetailActivity;
import com.syvevan.admin.mvp.lock.activity.UserDetailActivity;
import com.syvevan.admin.mvp.lock.adapter.KeyAdapter;
import com.syvevan.admin.widget.DividerDecoration;
import com.syvevan.admin.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DormDetailFragment extends BaseFragment implements DormKeysView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Set by initPresenter through the dorm injector. Every key load and the lock reset go through
     * it, so it must be in place before initListeners runs.
     */
    DormKeysPresenter presenter;

    /**
     * Read from the arguments in initData and renamed in place after a successful edit, so later
     * intents carry the new name.
     */
    private Dorm dorm;
    private KeyAdapter keyAdapter;

    public static DormDetailFragment newInstance(Dorm dorm) {
        Bundle args = new Bundle();
        args.putParcelable("dorm", dorm);
        DormDetailFragment fragment = new DormDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoadMoreError() {
        // Marks the pending page as failed so the footer leaves its loading state.
        this.keyAdapter.loadMoreFail();
    }

    @Override
    public void showLoadKeysError() {
        // Only the spinner stops; the list keeps whatever it showed before.
        this.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoMoreKeys() {
        // Passing true ends paging and hides the end footer instead of showing a no-more row.
        this.keyAdapter.loadMoreEnd(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 200 comes from modInfo: the returned "name_new" becomes both the title, built as
        // building plus name like DormDetailActivity's title, and the dorm's name. Code 201 comes
        // from rebinding's add-lock screen, and its success closes this screen.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                String n = data.getStringExtra("name_new");
                ((BaseTitleActivity) activity).setTitleText(dorm.getBuilding() + n);
                dorm.setName(n);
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
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this a DataChangedEvent no longer reaches the fragment, so no reload runs against
        // destroyed views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dorm_detail;
    }

    @Override
    protected void initData() {
        this.dorm = getArguments().getParcelable("dorm");
    }

    @OnClick(R.id.check_lock)
    public void checkLock() {
        Intent intent = new Intent(activity, LockDetailActivity.class);
        // The dorm's lock goes under "lock" with the "dorm" codename; checkRecord and sendKey pass
        // the same pair to their screens.
        intent.putExtra("codename", "dorm");
        intent.putExtra("lock", dorm.getLock());
        activity.startActivity(intent);
    }

    @OnClick(R.id.check_record)
    public void checkRecord() {
        Intent intent = new Intent(activity, DetailRecordActivity.class);
        intent.putExtra("codename", "dorm");
        intent.putExtra("lock", dorm.getLock());
        activity.startActivity(intent);
    }

    @Override
    public void showResetFailed() {
        this.progressDialog.dismiss();
    }

    @Override
    protected void initViews() {
        this.mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads the first page by lock id, and showKeys or showLoadKeysError
        // stops the spinner.
        this.mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadKeys(dorm.getLock().getId());
            }
        });

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, 1, ContextCompat.getColor(getContext(), R.color.view)));
        this.keyAdapter = new KeyAdapter(new ArrayList<Key>());
        // Load-more asks the presenter for the next page of the same lock; showMoreKeys,
        // showNoMoreKeys or showLoadMoreError then settles the footer.
        this.keyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMoreKeys(dorm.getLock().getId());
            }
        }, this.mRecyclerView);
        this.keyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(activity, UserDetailActivity.class);
                intent.putExtra("codename", "dorm");
                // The position indexes the adapter's current list, so the key opened is the one
                // shown at that row.
                intent.putExtra("key", (Parcelable) keyAdapter.getData().get(position));
                intent.putExtra("lock", dorm.getLock());
                activity.startActivity(intent);
            }
        });
        this.keyAdapter.setLoadMoreView(new LoadMoreFooterView());
        this.keyAdapter.disableLoadMoreIfNotFullPage();
        this.mRecyclerView.setAdapter(keyAdapter);
        // The adapter shows this view while the key list is empty.
        View view = activity.getLayoutInflater().inflate(R.layout.view_empty, null);
        TextView tvEmpty = view.findViewById(R.id.text);
        tvEmpty.setText("暂无钥匙");
        this.keyAdapter.setEmptyView(view);
    }

    @Override
    protected void initListeners() {
        // The first page is loaded here. A DataChangedEvent reloads through this same method.
        this.presenter.loadKeys(dorm.getLock().getId());
    }

    @Override
    protected void initPresenter() {
        // Builds the injector from a module wrapping this view and from the application component,
        // then injects the presenter field.
        DormInjectorImpl.builder()
                .setModule(new DormModule(this))
                .setAppComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectDormDetail(this);
    }

    @Override
    public void showKeys(List<Key> list) {
        // Replaces the whole list with the first page and stops the refresh spinner.
        this.keyAdapter.setNewData(list);
        this.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreKeys(List<Key> list) {
        // Appends to the adapter's own list and redraws every row, then returns the footer to idle
        // so another page can be requested.
        this.keyAdapter.getData().addAll(list);
        this.keyAdapter.notifyDataSetChanged();
        this.keyAdapter.loadMoreComplete();
    }

    /**
     * Posts DataChangedEvent before finishing so subscribers, this fragment included if still
     * registered, reload their keys.
     */
    @Override
    public void onLockReset() {
        EventBus.getDefault().post(new DataChangedEvent());
        progressDialog.dismiss();
        activity.finish();
    }

    @Subscribe
    public void refreshEvent(DataChangedEvent event) {
        // Reusing initListeners reloads the first page for this dorm's lock.
        initListeners();
    }

    @OnClick(R.id.modify_info)
    public void modInfo() {
        Intent intent = new Intent(activity, DetailModActivity.class);
        // Unlike the other buttons, this one passes the whole dorm and expects a result under
        // request code 200.
        intent.putExtra("codename", "dorms");
        intent.putExtra("dorm", dorm);
        startActivityForResult(intent, 200);
    }

    @OnClick(R.id.rebinding)
    public void rebinding() {
        // Lock status 1 is a working lock, and it must be reset before rebinding, after a
        // confirmation that warns already-sent keys are deleted. Any other status opens the
        // add-lock screen directly, which reports back under request code 201.
        if (dorm.getLock().getStatus() == 1) {
            new AlertDialog.Builder(activity).setMessage("当前房间门锁正常，重置门锁才能重新绑定，是否重置当前房间门锁？（重置当前房间门锁会删除已经发送的钥匙）").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    progressDialog.setMessage("正在重置当前门锁...");
                    // showResetFailed dismisses this dialog if the reset fails.
                    progressDialog.show();
                    // The reset is addressed by dorm id, while key loads use the lock id; success
                    // arrives in onLockReset.
                    presenter.resetLock(dorm.getId());
                }
            }).setNegativeButton("取消", null).create().show();
        } else {
            Intent intent = new Intent(activity, AddLockActivity.class);
            intent.putExtra("codename", "dorm");
            intent.putExtra("dorm", dorm);
            startActivityForResult(intent, 201);
        }
    }

    @OnClick(R.id.send_key)
    public void sendKey() {
        Intent intent = new Intent(activity, DetailSendKeyActivity.class);
        intent.putExtra("codename", "dorm");
        intent.putExtra("lock", dorm.getLock());
        activity.startActivity(intent);
    }
}
