/*
 * Shows a web page screen whose title and address come from the launching intent's "title" and
 * "url" extras. The url reaches a browser fragment only when that fragment is first created; after
 * recreation the restored fragment keeps the arguments it was given.
 */
package com.syvevan.admin.mvp.main.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.main.fragment.BrowserFragment;

public class BrowserActivity extends BaseTitleActivity {
    /**
     * Assigned only on first creation, so it stays null after a recreation.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            fragment = BrowserFragment.newInstance(getIntent().getStringExtra("url"));
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

}
