/*
 * Titled screen that places the about-us fragment in the base activity's container. The title is
 * applied on every creation, while the fragment is added only once.
 */
package com.syvevan.admin.mvp.main.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.main.fragment.AboutUsFragment;

public class AboutUsActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("关于乐开管家");
        // A new fragment is created on first creation; a recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            AboutUsFragment fragment = AboutUsFragment.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }
}
