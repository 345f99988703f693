/*
 * Holds the LoginView that the login component passes to its presenter.
 */
package com.syvevan.admin.login;

public class LoginModule {
    private LoginView view;

    public LoginModule(LoginView view) {
        this.view = view;
    }

    LoginView getView() {
        return view;
    }
}
