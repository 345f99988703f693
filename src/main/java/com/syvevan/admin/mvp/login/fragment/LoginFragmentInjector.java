/*
 * Assigns the presenter to the fragment's package-private field, which is why it sits in the
 * fragment's package.
 */
package com.syvevan.admin.mvp.login.fragment;

import com.syvevan.admin.login.presenter.LoginPresenter;

public final class LoginFragmentInjector {
    public static void injectPresenter(LoginFragment loginFragment, LoginPresenter presenter) {
        loginFragment.presenter = presenter;
    }
}
