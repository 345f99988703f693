/*
 * Hosts the dorm list screen: a title bar whose add button opens a dialog for a new dorm, and a
 * DormFragment in the fragment container that supplies the building, the floor and the createDorm
 * call. Touches are screened before normal dispatch, so a tap outside a focused EditText clears
 * its focus and hides the soft keyboard.
 */
package com.syvevan.admin.mvp.dorm.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.dorm.fragment.DormFragment;

public class DormActivity extends BaseTitleActivity {
    /**
     * Set in onCreate, either recovered from the container or newly added; the add dialog reads
     * its buildingName and selectedFloor and passes it the entered values.
     */
    private DormFragment fragment;

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moving or lifting a finger does not repeat the
        // check. The event is always passed on afterwards, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch lands outside the focused EditText; focus is cleared in that case.
    private boolean shouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The view location and the event coordinates are both window-relative here. Example:
            // an EditText at (100, 200) sized 300 by 50 gives right 400 and bottom 250, so a touch
            // at (150, 220) keeps focus while (150, 300) clears it. A touch exactly on an edge
            // counts as outside because the comparisons are strict.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("宿舍列表");
        setRightImageButton(R.drawable.ic_add_white_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDormDialog();
            }
        });
        // On recreation the container already holds the restored fragment, so a new one is added
        // only when none is found, which avoids two stacked lists.
        fragment = (DormFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = DormFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    private void showAddDormDialog() {
        final View v = View.inflate(this, R.layout.view_dialog_add_dorm, null);
        // Back and outside taps cannot dismiss the dialog; only its buttons can. The title shows
        // the building and floor that the new dorm will be created in.
        new AlertDialog.Builder(this).setTitle("新建宿舍：" + fragment.buildingName + " - " + fragment.selectedFloor + "层").setView(v).setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText etName = v.findViewById(R.id.et_name);
                EditText etDescription = v.findViewById(R.id.et_description);
                // An empty name shows a toast and creates nothing, while an empty description is
                // accepted. The dialog closes in both cases.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    fragment.createDorm(etName.getText().toString(), etDescription.getText().toString());
                } else {
                    ToastUtils.showShort("名称不能为空");
                }
            }
        }).setNegativeButton("取消", null).create().show();
    }
}
