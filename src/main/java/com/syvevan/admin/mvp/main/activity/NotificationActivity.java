/*
 * Switches one container between a notification list page (0) and a details page (1). Each switch
 * hides every existing page fragment, then shows or adds the requested one in a single
 * transaction. Each page's fragment is created on its first visit and reused afterwards. Back from
 * details returns to the list, and back from the list finishes. The very first switch runs without
 * animation.
 */
package com.syvevan.admin.mvp.main.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.main.fragment.NotificationDetailsFragment;
import com.syvevan.admin.mvp.main.fragment.NotificationFragment;

public class NotificationActivity extends BaseTitleActivity {
    private boolean firstSwitch = true;
    // 0: 通知列表, 1: 通知详情
    private int currentPage = 0;
    // Fragments
    private NotificationFragment notificationFragment;
    private NotificationDetailsFragment detailsFragment;

    /**
     * 按返回键
     */
    @Override
    public void onBackPressed() {
        if (currentPage != 0) {
            showPage(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(0);
    }

    public void showPage(int index) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Going to the list from another page slides in from the left; every other switch,
        // including list to list or details to details, slides in from the right. For example,
        // showPage(1) from the list uses right-enter and left-exit, then back calls showPage(0)
        // with currentPage 1 and uses left-enter and right-exit.
        if (!firstSwitch) {
            if (index == 0 && currentPage != 0) {
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit);
            }
        } else {
            firstSwitch = false;
        }

        // Hiding first leaves only the requested page visible. An index other than 0 or 1 hides
        // both pages, adds nothing, and keeps the title and currentPage unchanged.
        hideFragments(fragmentTransaction);

        switch (index) {
            case 0:
                setTitleText("通知");
                currentPage = 0;
                if (notificationFragment == null) {
                    notificationFragment = NotificationFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, notificationFragment);
                } else {
                    fragmentTransaction.show(notificationFragment);
                }
                break;
            case 1:
                setTitleText("通知详情");
                currentPage = 1;
                if (detailsFragment == null) {
                    detailsFragment = NotificationDetailsFragment.newInstance();
                    fragmentTransaction.add(R.id.fragment_container, detailsFragment);
                } else {
                    fragmentTransaction.show(detailsFragment);
                }
                break;
        }

        fragmentTransaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (notificationFragment != null) {
            transaction.hide(notificationFragment);
        }
        if (detailsFragment != null) {
            transaction.hide(detailsFragment);
        }
    }
}
