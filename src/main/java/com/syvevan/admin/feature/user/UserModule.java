package com.syvevan.admin.feature.user;

/**
 * Holds the view the user presenter reports to.
 */
public class UserModule {

    private final UserView view;

    public UserModule(UserView view) {
        this.view = view;
    }

    /**
     * Package-private, because only code in this package reads it.
     */
    UserView provideUserView() {
        return view;
    }
}
