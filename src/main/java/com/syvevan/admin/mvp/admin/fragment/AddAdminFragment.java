/*
 * Form for creating an admin from a phone number, notes and a chosen set of permissions. After
 * injection, initListeners asks the presenter for the permission tree, and showPermissions then
 * builds one expandable group checkbox per top-level Permission, each with a grid of child
 * checkboxes. Checkbox listeners keep selectedPermissions in step, and addAdmin sends phone, notes
 * and that map to the presenter. The presenter's callbacks dismiss the progress dialog and either
 * finish with RESULT_OK, finish on a load failure, or stay open on a save failure.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Permission;
import com.syvevan.admin.core.KeyboardHideFragment;
import com.syvevan.admin.admin.di.AdminModule;
import com.syvevan.admin.admin.di.DaggerAdminComponent;
import com.syvevan.admin.admin.di.PermissionView;
import com.syvevan.admin.admin.presenter.AddAdminPresenter;
import com.syvevan.admin.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddAdminFragment extends KeyboardHideFragment implements PermissionView {

    @Inject
    AddAdminPresenter presenter;

    @BindView(R.id.ll_root_layout)
    LinearLayout mRootLayout;

    @BindView(R.id.et_admin_phone)
    EditText mAdminPhone;
    @BindView(R.id.et_admin_notes)
    EditText mAdminNotes;

    /**
     * Maps a group codename to the codenames of the checked children in that group. A group key is
     * put when its group checkbox becomes checked and removed when it is unchecked. The map is
     * null until permissions load, so an earlier addAdmin passes null.
     */
    private HashMap<String, List<String>> selectedPermissions;

    @Override
    protected void initPresenter() {
        DaggerAdminComponent.builder()
                .adminModule(new AdminModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build()
                .injectAddAdminFragment(this);
    }

    public static AddAdminFragment newInstance() {
        Bundle args = new Bundle();
        AddAdminFragment fragment = new AddAdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_add_admin)
    public void addAdmin() {
        progressDialog.setMessage("正在创建管理员...");
        progressDialog.show();
        presenter.addAdmin(mAdminPhone.getText().toString(),
                mAdminNotes.getText().toString(),
                selectedPermissions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_admin;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        progressDialog.setMessage("正在加载权限列表...");
        progressDialog.show();
        // Loading starts from initListeners, so the presenter must already have been injected by
        // initPresenter.
        presenter.loadPermissions();
    }

    @Override
    public void showPermissions(List<Permission> permissions) {
        progressDialog.dismiss();

        // Recreated on each load and sized to the number of groups.
        selectedPermissions = new HashMap<>(permissions.size());
        addPermissionGroups(permissions);
    }

    @Override
    public void showLoadError() {
        progressDialog.dismiss();
        // Without the permission list the form can't be filled in, so the screen closes; a save
        // error instead leaves the form open for another try.
        activity.finish();
    }

    @Override
    public void showSaveError() {
        progressDialog.dismiss();
    }

    @Override
    public void showSaveSuccess() {
        progressDialog.dismiss();
        ToastUtils.showShort("管理员创建成功");
        // RESULT_OK is what AdminFragment checks, together with request code 1000, before
        // reloading its list.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private void addPermissionGroups(List<Permission> permissionGroups) {
        for (Permission permissionGroup : permissionGroups) {
            // One inflated row per top-level group. The grid in it is filled only when the group
            // has children; otherwise the group checkbox alone carries the selection, as an empty
            // list.
            View layout = LayoutInflater.from(activity).inflate(R.layout.list_item_check_box_group, null);
            final CheckBox groupCheckBox = layout.findViewById(R.id.cb_permission);
            final RelativeLayout detailLayout = layout.findViewById(R.id.rl_permissions_layout);
            final ImageView expandButton = layout.findViewById(R.id.iv_expand);
            final GridLayout gridLayout = layout.findViewById(R.id.gl_permissions);

            groupCheckBox.setText(permissionGroup.getName());

            // OnClickListener fires only on user taps, not on the setChecked calls made by the
            // child listeners. Because of this, ticking a child that checks the group doesn't
            // cascade into checking every child.
            groupCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (groupCheckBox.isChecked()) {
                        // Starts the group with an empty list. The setChecked(true) loop below
                        // then fires each child's change listener, which appends its codename; for
                        // a group with children A and B, one tap ends with {group: [A, B]}.
                        selectedPermissions.put(permissionGroup.getCodename(), new ArrayList<String>());
                    } else {
                        // Removing the key first means the children's unchecked callbacks find no
                        // list and skip their removal; the last callback then removes the already
                        // absent key again.
                        selectedPermissions.remove(permissionGroup.getCodename());
                    }

                    for (int i = 0; i < gridLayout.getChildCount(); i++) {
                        View view = gridLayout.getChildAt(i);
                        if (view instanceof CheckBox) {
                            ((CheckBox) view).setChecked(groupCheckBox.isChecked());
                        }
                    }
                }
            });

            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail area toggles between VISIBLE and GONE; any other state counts as
                    // collapsed and is opened.
                    if (detailLayout.getVisibility() != View.VISIBLE) {
                        detailLayout.setVisibility(View.VISIBLE);
                        expandButton.setImageResource(R.drawable.ic_expand_less_blue_24dp);
                    } else {
                        detailLayout.setVisibility(View.GONE);
                        expandButton.setImageResource(R.drawable.ic_expand_more_blue_24dp);
                    }
                }
            });

            if (permissionGroup.getPermission().size() > 0) {
                // Half the child count, rounded up: 5 permissions give 2, then 3 rows.
                int numRows = permissionGroup.getPermission().size() / 2;
                if (permissionGroup.getPermission().size() % 2 != 0) {
                    numRows++;
                }
                gridLayout.setNumRows(numRows);
                for (final Permission permission : permissionGroup.getPermission()) {
                    CheckBox checkBox = new CheckBox(activity);
                    checkBox.setButtonDrawable(R.drawable.checkbox_material);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    checkBox.setLayoutParams(layoutParams);
                    checkBox.setPaddingRelative(ConvertUtils.dp2px(14), 0, 0, 0);
                    checkBox.setText(permission.getName());
                    // 0 is a fully transparent colour, and setTextSize(12) is in sp.
                    checkBox.setBackgroundColor(0);
                    checkBox.setTextColor(Color.parseColor("#333333"));
                    checkBox.setTextSize(12);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecking a child drops its codename. If no sibling in the grid is
                            // still checked, it also unchecks the group and drops the group key.
                            if (!isChecked) {
                                List<String> permissionList = selectedPermissions.get(permissionGroup.getCodename());
                                if (permissionList != null) {
                                    permissionList.remove(permission.getCodename());
                                }

                                // The scan sees this box as already unchecked, so hasChecked means
                                // some other sibling is still on.
                                boolean hasChecked = false;
                                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                                    View view = gridLayout.getChildAt(i);
                                    if (view instanceof CheckBox) {
                                        if (((CheckBox) view).isChecked()) {
                                            hasChecked = true;
                                            break;
                                        }
                                    }
                                }
                                if (!hasChecked) {
                                    groupCheckBox.setChecked(false);
                                    selectedPermissions.remove(permissionGroup.getCodename());
                                }
                            } else {
                                List<String> permissionList = selectedPermissions.get(permissionGroup.getCodename());

                                // The first checked child of an unchecked group creates the list.
                                // The group box is then checked in code, which doesn't fire its
                                // click listener.
                                if (permissionList == null) {
                                    permissionList = new ArrayList<>();
                                    permissionList.add(permission.getCodename());
                                    selectedPermissions.put(permissionGroup.getCodename(), permissionList);
                                } else {
                                    permissionList.add(permission.getCodename());
                                }

                                if (!groupCheckBox.isChecked()) {
                                    groupCheckBox.setChecked(true);
                                }
                            }
                        }
                    });
                    gridLayout.addView(checkBox);
                }
            }
            mRootLayout.addView(layout);
        }
    }
}
