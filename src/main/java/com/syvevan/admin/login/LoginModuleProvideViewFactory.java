package com.syvevan.admin.login;

public final class LoginModuleProvideViewFactory implements d.a.a_2 {
    /**
     * Fails when the module was built with a null view.
     */
    public static LoginView provideView(LoginModule instance) {
        return c.a.b_2.c(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
