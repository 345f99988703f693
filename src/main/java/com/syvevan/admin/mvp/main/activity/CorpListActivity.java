/*
 * Hosts the group-switching list. It sets the title each time and adds a new list fragment to the
 * base container only on first creation.
 */
package com.syvevan.admin.mvp.main.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.main.fragment.CorpListFragment;

public class CorpListActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("切换集团");
        // A new fragment is created on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            CorpListFragment fragment = CorpListFragment.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
