/*
 * Shows one key holder's profile, sender, role and validity for a lock, offers freeze, unfreeze
 * and delete actions, and lists that key's unlock records with refresh and paging. newInstance
 * packs codename, lock and key into arguments, and initData unpacks them; initViews and the
 * presenter calls depend on those fields being set. Each key action sets a progress dialog
 * message, asks KeyRecordPresenter2 to act, and the matching success or failure callback dismisses
 * the dialog. The success callbacks also update the local key status, so the next tap picks the
 * opposite action. Record loading follows a refresh-then-append pattern using the key id.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Key;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.bean.UnlockRecord;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.lock.di.DaggerLockComponent;
import com.syvevan.admin.lock.di.LockViewModule;
import com.syvevan.admin.lock.di.UnlockRecordView;
import com.syvevan.admin.keyrecord.KeyRecordPresenter2;
import com.syvevan.admin.mvp.lock.adapter.KeyRecordAdapter;
import com.syvevan.admin.widget.CustomLoadMoreView;
import com.syvevan.admin.widget.DividerDecoration;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserDetailFragment extends BaseFragment implements UnlockRecordView {

    /**
     * Package-visible so UserDetailFragmentInjector can assign it; initPresenter fills it through
     * the Dagger component.
     */
    KeyRecordPresenter2 presenter;

    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_phone)
    TextView mUserPhone;
    @BindView(R.id.sender_tag)
    TextView mSenderTag;
    @BindView(R.id.sender)
    TextView mSender;
    @BindView(R.id.role)
    TextView mRoleView;
    @BindView(R.id.valid)
    TextView mValid;
    @BindView(R.id.operate_bar)
    RelativeLayout mOperateBar;
    @BindView(R.id.freeze_account)
    TextView mFreezeAccount;
    @BindView(R.id.record_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Passed through unchanged to every key action call.
     */
    private String codename;
    private Lock lock;
    /**
     * Its status is changed locally after each successful action, so later clicks and checks use
     * the new value rather than the copy from the arguments.
     */
    private Key key;
    private KeyRecordAdapter recordAdapter;

    /**
     * The bundle keys must match those read in initData, or the fields there come back null.
     */
    public static UserDetailFragment newInstance(String codename, Lock lock, Key key) {
        Bundle args = new Bundle();
        args.putString("codename", codename);
        args.putParcelable("lock", lock);
        args.putParcelable("key", key);
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showKeyUnfrozen() {
        progressDialog.dismiss();
        ToastUtils.showShort("该用户钥匙已被解冻");
        mFreezeAccount.setText("冻结钥匙");
        // Resetting to 0 means the next freezeAccount tap takes the freeze branch, in line with
        // the label just set.
        key.setStatus(0);
    }

    @Override
    public void showKeyFrozen() {
        progressDialog.dismiss();
        ToastUtils.showShort("该用户钥匙已被冻结");
        mFreezeAccount.setText("解冻钥匙");
        // With status 2, the next tap on the same button goes to unfreezeKey.
        key.setStatus(2);
    }

    @Override
    public void showNoMorePages() { recordAdapter.loadMoreEnd(true); }

    @Override
    protected void initData() {
        codename = getArguments().getString("codename");
        lock = getArguments().getParcelable("lock");
        key = getArguments().getParcelable("key");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    public void showLoadError() { recordAdapter.loadMoreFail(); }

    @OnClick(R.id.delete_account)
    public void deleteAccount() {
        // The status is checked only after the user confirms. An already deleted key (status 4)
        // shows a toast and no request is sent.
        new AlertDialog.Builder(activity)
            .setMessage("确定删除该用户的钥匙吗？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // status 4: key already deleted
                    if (key.getStatus() != 4) {
                        progressDialog.setMessage("正在删除钥匙...");
                        progressDialog.show();
                        presenter.unbindKey(lock.getId(), key.getId(), codename);
                    } else {
                        ToastUtils.showShort("该钥匙已被删除");
                    }
                }
            })
            .setNegativeButton("取消", null)
            .show();
    }

    @Override
    protected void initViews() {
        Glide.with(this).load(key.getUser().getAvatar()).apply(ZkApplication.glideOptions).into(mUserAvatar);
        mUserName.setText(key.getUser().getScreenName());
        mUserPhone.setText(key.getUser().getPhone());
        // Without a sender, both the label and the value are hidden, so no empty row remains.
        if (TextUtils.isEmpty(key.getSender())) {
            mSenderTag.setVisibility(View.GONE);
            mSender.setVisibility(View.GONE);
        } else {
            mSender.setText(key.getSender());
        }
        mRoleView.setText(key.getRoleName());
        // With no end date the key is shown as permanent. With only an end date E it reads "至 E".
        // With both B and E it reads B, then E on a second line.
        if (TextUtils.isEmpty(key.getValidEnd())) {
            mValid.setText("永久");
        } else if (TextUtils.isEmpty(key.getValidBegin())) {
            mValid.setText("至 " + key.getValidEnd());
        } else {
            mValid.setText(key.getValidBegin() + " 至\n" + key.getValidEnd());
        }
        // key status 0 = active, 2 = frozen
        if (lock.getStatus() == 1 && (key.getStatus() == 0 || key.getStatus() == 2)) {
            // The action bar appears only when the lock status is 1 and the key is active or
            // frozen. For example, a key with status 4 hides the whole bar, including delete.
            if (key.getStatus() == 2) {
                mFreezeAccount.setText("解冻钥匙");
            } else {
                mFreezeAccount.setText("冻结钥匙");
            }
        } else {
            mOperateBar.setVisibility(View.GONE);
        }
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The recycler gets both a 1px gray divider and, further down, a 1px spacing decoration.
        mRecyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, 1, androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray_light)));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page of records for this key and replaces what is
                // shown.
                presenter.refreshRecords(key.getId());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(1));
        recordAdapter = new KeyRecordAdapter(new ArrayList<UnlockRecord>());
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after the last loaded one for the same key; the result arrives
                // in appendUnlockRecords.
                presenter.loadNextPage(key.getId());
            }
        }, mRecyclerView);
        recordAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Keeps load-more from triggering right away when the first page does not fill the list.
        recordAdapter.disableLoadMoreIfNotFullPage();
        mRecyclerView.setAdapter(recordAdapter);
        recordAdapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    public void showKeyActionFailed() { progressDialog.dismiss(); }

    /**
     * Stops the refresh spinner when the first page fails to load.
     */
    @Override
    public void showRefreshFailed() { mRefreshLayout.setRefreshing(false); }

    @Override
    protected void initListeners() {
        // The spinner is started by hand because calling the presenter directly does not fire the
        // refresh listener; showUnlockRecords or showRefreshFailed stops it.
        mRefreshLayout.setRefreshing(true);
        presenter.refreshRecords(key.getId());
    }

    @OnClick(R.id.freeze_account)
    public void freezeAccount() {
        // Any status other than 0 takes the unfreeze path. Because the bar is shown only for
        // statuses 0 and 2, in practice this means a frozen key.
        if (key.getStatus() == 0) {
            progressDialog.setMessage("正在冻结钥匙...");
            presenter.freezeKey(lock.getId(), key.getId(), codename);
        } else {
            progressDialog.setMessage("正在解冻钥匙...");
            presenter.unfreezeKey(lock.getId(), key.getId(), codename);
        }
        progressDialog.show();
    }

    @Override
    protected void initPresenter() {
        DaggerLockComponent.builder().viewModule(new LockViewModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent()).build().injectUserDetailFragment(this);
    }

    @Override
    public void showKeyDeleted() {
        progressDialog.dismiss();
        ToastUtils.showShort("该用户钥匙已被删除");
        // The hosting activity is closed on success. The status is then set to 4, so any later
        // check in this instance sees the key as deleted.
        activity.finish();
        key.setStatus(4);
    }

    @Override
    public void showUnlockRecords(List<UnlockRecord> records) {
        // Replaces the list with the first page and ends the refresh spinner.
        recordAdapter.setNewData(records);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendUnlockRecords(List<UnlockRecord> records) {
        // Adds the page in place and calls loadMoreComplete so paging can continue.
        recordAdapter.getData().addAll(records);
        recordAdapter.notifyDataSetChanged();
        recordAdapter.loadMoreComplete();
    }
}
