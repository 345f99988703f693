/*
 * Hosts the user management screen: on first creation it sets the title and adds a UserFragment to
 * the fragment container. On each ACTION_DOWN, dispatchTouchEvent checks the currently focused
 * view. If it is an EditText and the touch lands outside its bounds, focus is cleared and the soft
 * keyboard is hidden using that view's window token. The event then always continues through
 * normal dispatch.
 */
package com.syvevan.admin.mvp.user.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.user.fragment.UserFragment;

public class UserActivity extends BaseTitleActivity  {

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean clearFocusOnTouchOutside(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] coordinates = new int[]{0, 0};
            view.getLocationInWindow(coordinates);
            int left = coordinates[0];
            int top = coordinates[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are exclusive, so a touch exactly on an edge counts as outside; with left 100
            // and width 50, only 100 < x < 150 keeps focus.
            if (!(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom)) {
                view.clearFocus();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (clearFocusOnTouchOutside(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("用户管理");

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding here would stack a second one.
        if (savedInstanceState == null) {
            UserFragment userFragment = UserFragment.newInstance();
            FragmentTransaction ftx = fragmentManager.beginTransaction();
            ftx.add(R.id.fragment_container, userFragment);
            ftx.commit();
        }
    }
}
