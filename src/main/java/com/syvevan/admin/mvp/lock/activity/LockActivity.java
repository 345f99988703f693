/*
 * Shows the device management list in a LockFragment and adds two behaviours around it. A touch
 * outside the focused EditText clears its focus and hides the soft keyboard. A successful result
 * for request code 100 makes the fragment reload its locks. After recreation the fragment is
 * looked up again in the container, so the field refers to the live instance when onActivityResult
 * uses it.
 */
package com.syvevan.admin.mvp.lock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.lock.fragment.LockFragment;

/**
 * 设备管理
 */
public class LockActivity extends BaseTitleActivity {

    private LockFragment lockFragment;
    /**
     * onActivityResult checks incoming results against this code, and only a RESULT_OK result for
     * it triggers the reload.
     */
    private final int requestCode = 100;

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean clearFocusOnOutsideTouch(View v, MotionEvent event) {
        // Only a focused EditText is handled. A null view or any other kind of view returns false,
        // so the keyboard is left alone.
        if ((v != null) && (v instanceof EditText)) {
            // The bounds come from the view's window position plus its size. For example, a field
            // at (20, 300) sized 400x80 covers x 20..420 and y 300..380, so a tap at (100, 350) is
            // inside and ignored. The comparisons are strict, so a tap exactly on an edge such as
            // x = 20 counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Clearing focus here and returning true tells dispatchTouchEvent to hide the
                // keyboard using the same view's window token.
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to hide from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, the platform does not hide a keyboard that was shown with
            // SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture is tested once.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (clearFocusOnOutsideTouch(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so the touched view still gets its click or focus.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            lockFragment.loadLocks(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设备管理");
        // After recreation the fragment manager has already re-added the fragment, so it is found
        // by container id. A new one is created only when none exists, which keeps a single
        // instance.
        if (savedInstanceState != null) {
            lockFragment = (LockFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        }
        if (lockFragment == null) {
            lockFragment = LockFragment.newInstance();
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(R.id.fragment_container, lockFragment);
            t.commit();
        }
    }

}
