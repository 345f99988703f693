/*
 * Lists a room's stored password records and lets an admin delete one after entering the admin
 * password. The room id and records arrive in the arguments bundle built by newInstance and are
 * read in initData. Tapping a record opens a confirmation dialog whose confirm button calls the
 * presenter's deletePermanentKey with the record's list position. The presenter answers through
 * onPasswordDeleted, which removes that position from the list, or through onDeletePasswordFailed;
 * both close the progress dialog opened on confirm.
 */
package com.syvevan.admin.apartment.bind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.ApartmentPasswordRecord;
import com.syvevan.admin.core.BaseBindingFragment;
import com.syvevan.admin.databinding.RefreshListBinding;
import com.syvevan.admin.mvp.apartment.adapter.ApartmentRoomPasswordAdapter;
import com.syvevan.admin.binding.BindingComponent;
import com.syvevan.admin.binding.BindingModule;
import com.syvevan.admin.binding.PageView;
import com.syvevan.admin.apartment.presenter.TongxinDelKeyPresenter;
import com.syvevan.admin.widget.SpacingItemDecoration;

import java.util.ArrayList;

import javax.inject.Inject;

public class ApartmentRoomPasswordFragment extends BaseBindingFragment<RefreshListBinding> implements PageView {

    /**
     * Filled by initPresenter's injectPage call or by the injector's static method.
     */
    @Inject
    TongxinDelKeyPresenter presenter;

    private ApartmentRoomPasswordAdapter passwordAdapter;
    /**
     * Taken from the arguments, so it stays null when no arguments were set; initListeners checks
     * for that.
     */
    private ArrayList<ApartmentPasswordRecord> passwords;

    private int roomId;
    private View emptyView;

    private void showDeleteDialog(int position, ApartmentPasswordRecord item) {
        // Reuses the shared input layout with its title hidden and accepts numeric input only.
        View view = View.inflate(activity, R.layout.view_input, null);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        EditText passwordInput = view.findViewById(R.id.et_input);
        passwordInput.setHint("请输入管理员密码");
        passwordInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // asks for the admin password before the key is deleted
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("是否删除当前密码？")
                .setView(view)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The confirm button got a null listener above and is rewired after show, because
        // getButton returns the button only once the dialog is shown; an empty password then keeps
        // the dialog open with a toast instead of closing it.
        dialog.show();
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    progressDialog.setMessage("正在删除密码……");
                    progressDialog.show();
                    // The position is passed through so the result callback knows which row to
                    // remove; the dialog closes only after the request has been sent.
                    presenter.deletePermanentKey(roomId, item.getLockKeyId(), passwordInput.getText().toString(), position);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort("管理员密码不能为空");
                }
            }
        });
    }

    /**
     * Records go in as a parcelable list, so ApartmentPasswordRecord has to be Parcelable for this
     * to compile.
     */
    public static ApartmentRoomPasswordFragment newInstance(int roomId, ArrayList<ApartmentPasswordRecord> records) {
        Bundle args = new Bundle();
        ApartmentRoomPasswordFragment fragment = new ApartmentRoomPasswordFragment();
        args.putInt("ROOM_ID", roomId);
        args.putParcelableArrayList("PASSWORD_RECORDS", records);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        if (null != getArguments()) {
            roomId = getArguments().getInt("ROOM_ID");
            passwords = getArguments().getParcelableArrayList("PASSWORD_RECORDS");
        }
    }

    @Override
    protected void initViews() {
        passwordAdapter = new ApartmentRoomPasswordAdapter(passwords);
        passwordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApartmentPasswordRecord item = (ApartmentPasswordRecord) adapter.getData().get(position);
                showDeleteDialog(position, item);
            }
        });
        binding.listView.setAdapter(passwordAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.addItemDecoration(new SpacingItemDecoration(2));
        // Pull-to-refresh is disabled; the list changes only through deletions.
        binding.refreshLayout.setEnabled(false);
        emptyView = activity.getLayoutInflater().inflate(R.layout.view_placeholder_data_empty, null);
        TextView emptyStateView = emptyView.findViewById(R.id.tv);
        emptyStateView.setText("暂无密码生成记录");
    }

    @Override
    protected void initListeners() {
        // Shows the placeholder when the arguments held no records or an empty list.
        if (null == passwords || passwords.size() <= 0) {
            passwordAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    protected void initPresenter() {
        BindingComponent.builder()
                .wifiModule(new BindingModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectPage(this);
    }

    /**
     * Returns the list the adapter shows, so it reflects the deletions made so far.
     */
    public ArrayList<ApartmentPasswordRecord> getPasswords() {
        return passwords;
    }

    @Override
    public void onPasswordDeleted(int position) {
        progressDialog.dismiss();
        // Removes by the position captured when the record was tapped, e.g. deleting position 1 of
        // three leaves two and animates only row 1 out; the placeholder appears once the last
        // record is gone.
        passwords.remove(position);
        passwordAdapter.notifyItemRemoved(position);
        if (null == passwords || passwords.size() <= 0) {
            passwordAdapter.setEmptyView(emptyView);
        }
    }

    @Override
    public void onDeletePasswordFailed() {
        // Only closes the progress dialog; the record stays in the list.
        progressDialog.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_databinding;
    }
}
