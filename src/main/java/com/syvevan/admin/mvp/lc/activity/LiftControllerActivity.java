/*
 * Shows the lift-controller group list fragment and a title-bar add button that opens a name-entry
 * dialog. A non-empty name from that dialog is passed to the fragment's filterGroups, and an empty
 * one only raises a toast. The dialog callback relies on the fragment field that onCreate sets
 * before the button can be tapped.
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
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFragment;

public class LiftControllerActivity extends BaseTitleActivity {
    private LiftControllerFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("梯控管理");

        setRightImageButton(R.mipmap.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateGroupDialog();
            }
        });

        // Looking the fragment up first reuses the instance the fragment manager restored after
        // recreation. This keeps the field pointing at the displayed fragment and avoids adding a
        // duplicate.
        fragment = (LiftControllerFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = LiftControllerFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    private void showCreateGroupDialog() {
        final View view = View.inflate(this, R.layout.dialog_edit_text, null);
        // The shared dialog layout's v_content view is hidden so that only the et_input field
        // shows.
        view.findViewById(R.id.v_content).setVisibility(View.GONE);
        // The dialog is not cancelable, so it closes only through its two buttons. The negative
        // button has no listener and simply dismisses.
        new AlertDialog.Builder(this)
                .setTitle("新建分组")
                .setView(view)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText editText = view.findViewById(R.id.et_input);
                        String name = editText.getText().toString();
                        // TextUtils.isEmpty treats only a zero-length string as empty, so a name
                        // made of spaces still reaches the fragment.
                        if (!TextUtils.isEmpty(name)) {
                            fragment.filterGroups(name);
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
