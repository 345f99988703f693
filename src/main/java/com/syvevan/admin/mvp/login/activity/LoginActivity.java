/*
 * Hosts the login screen as one fragment under a titled base activity. The back press does not
 * finish the activity: it asks the system to move the task to the back, and with false that
 * happens only when this activity is the root of its task.
 */
package com.syvevan.admin.mvp.login.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.syvevan.admin.R;
import com.syvevan.admin.core.BaseTitleActivity;
import com.syvevan.admin.mvp.login.fragment.LoginFragment;

public class LoginActivity extends BaseTitleActivity {
    /**
     * Set on both paths of onCreate: created on first creation, or looked up by container id after
     * recreation.
     */
    private LoginFragment loginFragment;

    @Override
    public void onBackPressed() {
        moveTaskToBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录");
        // A new fragment is created on first creation, with an empty argument bundle; on
        // recreation the restored one is reused.
        if (savedInstanceState != null) {
            loginFragment = (LoginFragment) fragmentManager.findFragmentById(R.id.fragment_container);
            return;
        }
        loginFragment = LoginFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, loginFragment);
        fragmentTransaction.commit();
    }
}
