/*
 * Lists the lifts of one elevator-controller group, titled with the ec_group_name extra, and lets
 * the user add a lift by name from a title-bar button. onCreate finds or creates the fragment from
 * ec_group_id and ec_group_number. The create dialog later calls createLift on that same instance,
 * so the field must be assigned before any tap.
 */
package com.syvevan.admin.mvp.lc.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerManagerFragment;

public class LiftControllerManagerActivity extends BaseTitleActivity {
    private LiftControllerManagerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the launching intent rather than a fixed string, so each group
        // shows its own name.
        setTitleText(getIntent().getStringExtra("ec_group_name"));
        setRightImageButton(R.mipmap.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateLiftDialog();
            }
        });
        // Reusing a restored fragment keeps this field pointing at the displayed instance.
        // ec_group_number defaults to 0 when the extra is missing.
        fragment = (LiftControllerManagerFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = LiftControllerManagerFragment.newInstance(getIntent().getStringExtra("ec_group_id"), getIntent().getIntExtra("ec_group_number", 0));

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    private void showCreateLiftDialog() {
        final View view = View.inflate(this, R.layout.dialog_edit_text, null);
        view.findViewById(R.id.v_content).setVisibility(View.GONE);
        // This follows the same pattern as the group dialog: v_content is hidden and the dialog
        // can be closed only by its buttons.
        new AlertDialog.Builder(this)
                .setTitle("新建梯控")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText editText = view.findViewById(R.id.et_input);
                        String name = editText.getText().toString();
                        // Whitespace-only names pass this check, because only zero length counts
                        // as empty.
                        if (!TextUtils.isEmpty(name)) {
                            // The name is handed to createLift on the fragment onCreate holds.
                            fragment.createLift(name);
                        } else {
                            ToastUtils.showShort("名称不能为空");
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }
}
