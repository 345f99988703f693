/*
 * Declares the single injection entry point for the login fragment's presenter.
 */
package com.syvevan.admin.login;

import com.syvevan.admin.mvp.login.fragment.LoginFragment;

public interface LoginComponent {
    void injectLoginFragment(LoginFragment loginFragment);
}
