/*
 * Shows one notice's details by putting into fragment_container a NoticeDetailFragment built from
 * the int extra "NOTICE_ID".
 */
package com.syvevan.admin.mvp.notice.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.notice.ui.NoticeDetailFragment;

public class NoticeDetailActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公告详情");
        // With no "NOTICE_ID" extra the fragment gets the id -1.
        NoticeDetailFragment fragment = NoticeDetailFragment.newInstance(getIntent().getIntExtra("NOTICE_ID", -1));
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
