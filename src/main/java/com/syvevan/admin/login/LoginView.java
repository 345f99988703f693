/*
 * Callbacks the login presenter uses on success and when a request ends.
 */
package com.syvevan.admin.login;

public interface LoginView {
    void showLoginSuccess();

    void dismiss();
}
