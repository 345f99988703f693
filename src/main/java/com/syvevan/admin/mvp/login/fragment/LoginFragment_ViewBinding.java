/*
 * Connects a login fragment to its inflated views. The constructor looks up the two input fields
 * and the version label, and the lookups fail if an id is missing or has the wrong type. It also
 * routes debounced clicks on the login button to login(). unbind clears those fields and the
 * button listener so the fragment and the button stop holding each other, and a second call
 * throws.
 */
package com.syvevan.admin.mvp.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Kept only so unbind can remove the listener set here.
     */
    private View loginButtonView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEdit'", EditText.class);
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEdit'", EditText.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        loginButtonView = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
        loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.login();
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mPhoneEdit = null;
        target.mPasswordEdit = null;
        target.tvVersion = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
