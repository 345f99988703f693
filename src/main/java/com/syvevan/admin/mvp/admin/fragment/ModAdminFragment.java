/*
 * Edits one admin's permissions. The fragment reads an admin id from its arguments, shows a
 * progress dialog and asks the presenter to load permissions. The ModAdminView callbacks then
 * dismiss the dialog and either close the activity or build one row per permission group. Each row
 * has a group checkbox and a grid of sub-permission checkboxes, and their listeners keep
 * permissionMap in step with what is checked. The modify button sends the id and permissionMap to
 * savePermissions, and a successful update closes the activity.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Permission;
import com.syvevan.admin.core.BaseFragment;
import com.syvevan.admin.admin.di.AdminModule;
import com.syvevan.admin.admin.di.DaggerAdminComponent;
import com.syvevan.admin.admin.di.ModAdminView;
import com.syvevan.admin.admin.presenter.ModAdminPresenter;
import com.syvevan.admin.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModAdminFragment extends BaseFragment implements ModAdminView {

    @BindView(R.id.root_layout)
    LinearLayout mRootLayout;

    /**
     * Must be non-null before initListeners runs, because that method calls loadPermissions on it.
     * ModAdminFragmentInjector can assign it directly.
     */
    ModAdminPresenter presenter;

    private String adminId;

    /**
     * Maps a group codename to the codenames of its checked sub-permissions. Checking a group puts
     * an empty list under its key. The field is null until showPermissionDetail stores the map it
     * receives. The row listeners then change that same map in place, and savePermissions receives
     * it.
     */
    private HashMap<String, List<String>> permissionMap;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Reads the key set by newInstance; a fragment created any other way has no arguments, and
        // getString would be called on null.
        adminId = getArguments().getString("admin_id");
    }

    @Override
    protected void initListeners() {
        progressDialog.setMessage("正在加载管理员权限...");
        progressDialog.show();
        // The dialog stays up until showPermissionDetail or showLoadError dismisses it.
        presenter.loadPermissions(adminId);
    }

    @Override
    protected void initPresenter() {
        DaggerAdminComponent.builder()
                .adminModule(new AdminModule(this))
                .appComponent(ZkApplication.getInstance(activity).getAppComponent())
                .build().injectModAdminFragment(this);
    }

    @OnClick(R.id.mod_admin_btn)
    public void modAdmin() {
        progressDialog.setMessage("正在修改管理员权限...");
        progressDialog.show();
        // Sends the map as the checkbox listeners left it; it is not rebuilt from the views.
        presenter.savePermissions(adminId, permissionMap);
    }

    @Override
    protected int  getLayoutId() {
        return R.layout.fragment_mod_admin;
    }

    @Override
    public void showLoadError() {
        progressDialog.dismiss();
        // A failed load closes the host activity, so no empty editing screen is left open.
        activity.finish();
    }

    @Override
    public void showPermissionDetail(List<Permission> permissions, HashMap<String, List<String>> permissionMap) {
        progressDialog.dismiss();
        // Stored before the rows are built, because every listener created in addPermissionRows
        // reads this field when it fires.
        this.permissionMap = permissionMap;
        addPermissionRows(permissions);
    }

    @Override
    public void onUpdateError() {
        progressDialog.dismiss();
    }

    @Override
    public void onUpdateSuccess() {
        progressDialog.dismiss();
        ToastUtils.showShort("管理员权限修改成功");
        activity.finish();
    }

    /**
     * Inflates one row per top-level permission and appends it to mRootLayout; a second call would
     * append a second set of rows.
     */
    private void addPermissionRows(List<Permission> permissionList) {
        for (final Permission permission : permissionList) {
            final View permissionRow = LayoutInflater.from(activity).inflate(R.layout.lv_items_admin_permission_row, null);
            final CheckBox checkBox = permissionRow.findViewById(R.id.choose);
            final RelativeLayout rlTitle = permissionRow.findViewById(R.id.rl_title);
            final ImageView switchIcon = permissionRow.findViewById(R.id.iv_switch_btn);
            final GridLayout gridLayout = permissionRow.findViewById(R.id.gv_permission);

            checkBox.setText(permission.getName());
            // Runs on user clicks only; setChecked calls elsewhere never reach it. Checking resets
            // the group's entry to an empty list and unchecking drops the entry. Then every grid
            // checkbox is set to match, which fires the change listener of each box whose state
            // actually changes.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        permissionMap.put(permission.getCodename(), new ArrayList<String>());
                    } else {
                        permissionMap.remove(permission.getCodename());
                    }

                    for (int j = 0; j < gridLayout.getChildCount(); j++) {
                        View child = gridLayout.getChildAt(j);
                        if (child instanceof CheckBox) {
                            ((CheckBox) child).setChecked(checkBox.isChecked());
                        }
                    }
                }
            });
            // Set after the click listener is attached, but that listener ignores setChecked, so
            // the initial state does not touch permissionMap.
            checkBox.setChecked(permission.isHave());

            switchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any state other than VISIBLE, whether INVISIBLE or GONE, counts as hidden
                    // and is expanded.
                    if (rlTitle.getVisibility() != View.VISIBLE) {
                        rlTitle.setVisibility(View.VISIBLE);
                        switchIcon.setImageResource(R.drawable.ic_icon_admin_open);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                        switchIcon.setImageResource(R.drawable.ic_icon_admin_off);
                    }
                }
            });

            if (permission.getPermission().size() > 0) {
                // Rows are the sub-permission count halved and rounded up: 5 gives 5/2 = 2, plus 1
                // for the remainder, so 3 rows; 4 gives exactly 2.
                int numRows = permission.getPermission().size() / 2;
                if (permission.getPermission().size() % 2 != 0) {
                    numRows += 1;
                }
                gridLayout.setNumRows(numRows);

                for (final Permission subPermission : permission.getPermission()) {
                    CheckBox box = new CheckBox(activity);
                    box.setButtonDrawable(R.drawable.cb_check);
                    box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    box.setPaddingRelative(ConvertUtils.dp2px(14), 0, 0, 0);
                    box.setText(subPermission.getName());
                    box.setBackgroundColor(Color.TRANSPARENT);
                    box.setTextColor(Color.parseColor("#333333"));
                    box.setTextSize(12);
                    // Set before the change listener is attached, so loading the initial state
                    // adds nothing to permissionMap.
                    box.setChecked(subPermission.isHave());
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecking removes this codename from the group's list, but only if
                            // the group still has an entry.
                            if (!isChecked) {
                                List<String> list = permissionMap.get(permission.getCodename());
                                if (list != null) {
                                    list.remove(subPermission.getCodename());
                                }

                                // The group is unchecked once none of its sub-permissions is checked
                                boolean shouldUncheck = true;
                                // This box already reports unchecked, so only a checked sibling
                                // can keep the group checked.
                                for (int j = 0; j < gridLayout.getChildCount(); j++) {
                                    View child = gridLayout.getChildAt(j);
                                    if (child instanceof CheckBox) {
                                        if (((CheckBox) child).isChecked()) {
                                            shouldUncheck = false;
                                            break;
                                        }
                                    }
                                }

                                if (shouldUncheck) {
                                    // setChecked does not fire the group's click listener, so the
                                    // group's entry is removed explicitly on the next line.
                                    checkBox.setChecked(false);
                                    permissionMap.remove(permission.getCodename());
                                }
                            } else {
                                // Checking adds this codename and creates the group's list on
                                // first use; an absent group ends up with a one-element list.
                                List<String> list = permissionMap.get(permission.getCodename());
                                if (list == null) {
                                    list = new ArrayList<>();
                                    list.add(subPermission.getCodename());
                                    permissionMap.put(permission.getCodename(), list);
                                } else {
                                    list.add(subPermission.getCodename());
                                }
                                // Checking the group box here keeps the list just built, because
                                // setChecked does not run the group's click handler.
                                if (!checkBox.isChecked()) {
                                    checkBox.setChecked(true);
                                }
                            }
                        }
                    });
                    gridLayout.addView(box);
                }
            }

            mRootLayout.addView(permissionRow);
        }
    }

    /**
     * Stores the id under "admin_id", the key initData reads.
     */
    public static ModAdminFragment newInstance(String adminId) {
        Bundle args = new Bundle();
        args.putString("admin_id", adminId);
        ModAdminFragment fragment = new ModAdminFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
