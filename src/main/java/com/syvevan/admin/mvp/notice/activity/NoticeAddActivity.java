/*
 * Hosts NoticeAddFragment for both adding and editing a notice. A Notice parcel under "NOTICE"
 * selects the edit title, and when it is absent the add title is used.
 */
package com.syvevan.admin.mvp.notice.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.notice.ui.NoticeAddFragment;

public class NoticeAddActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Notice notice = getIntent().getParcelableExtra("NOTICE");
        if (notice != null) {
            setTitleText("编辑公告");
        } else {
            setTitleText("添加公告");
        }
        // The notice is passed on even when it is null, and null is the add case.
        NoticeAddFragment fragment = NoticeAddFragment.newInstance(notice);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
