/*
 * Home screen after login. It shows the current group name as its title, puts the main fragment in
 * the container, and opens the notification and mine screens from two icons. It implements the
 * fragment's corp-switch callback to replace the title, and it anchors an unread badge on the
 * message icon. mMessage and tvTitle are read right after setContentView, so they must be bound by
 * then.
 */
package com.syvevan.admin.mvp.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.core.BaseActivity;
import com.syvevan.admin.mvp.main.fragment.MainFragment;
import com.syvevan.admin.widget.BadgeView;

public class MainActivity extends BaseActivity implements MainFragment.CorpSwitchListener {
    @BindView(R.id.m_message)
    ImageView mMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Assigned only on first creation; it stays null after a recreation.
     */
    private MainFragment mainFragment;

    /**
     * 进入消息
     */
    @OnClick(R.id.m_message)
    public void enterMessage() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    /**
     * 进入我的
     */
    @OnClick(R.id.m_mine)
    public void enterMine() {
        startActivity(new Intent(this, MineActivity.class));
    }

    @Override
    public void onCorpSwitched(String corpName) {
        tvTitle.setText(corpName);
    }


    /**
     * 未读消息
     */
    public BadgeView messageBadge;

    @Override
    public void onBackPressed() {
        // Does not finish the activity; the task moves to the back only when this activity is the
        // root of its task.
        moveTaskToBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        messageBadge = new BadgeView(this, mMessage);
        messageBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        messageBadge.setBadgeMargin(ConvertUtils.dp2px(8), ConvertUtils.dp2px(10));
        messageBadge.setBadgePosition(2);
        if (savedInstanceState == null) {
            mainFragment = MainFragment.newInstance();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mainFragment);
            fragmentTransaction.commit();
        }
        // The title starts from the application's static current group name, and onCorpSwitched
        // replaces it when the fragment reports a switch.
        tvTitle.setText(ZkApplication.currentCorpName);
        ZkApplication.getInstance(this).initEdenApi();
    }
}
