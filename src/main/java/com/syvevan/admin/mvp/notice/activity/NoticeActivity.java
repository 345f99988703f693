/*
 * Shows the notice list screen. It sets the title, adds a top-right button that opens
 * NoticeAddActivity with no notice extra, and puts a new NoticeListFragment into
 * fragment_container.
 */
package com.syvevan.admin.mvp.notice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.notice.ui.NoticeListFragment;

public class NoticeActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("公告管理");
        setRightImageButton(R.drawable.ic_notice_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending no "NOTICE" extra makes NoticeAddActivity open in its add mode.
                Intent intent = new Intent(NoticeActivity.this, NoticeAddActivity.class);
                startActivity(intent);
            }
        });
        NoticeListFragment fragment = NoticeListFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the container, so the screen shows a
        // single list.
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }
}
