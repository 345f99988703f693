/*
 * Returns the module's LoginView, throwing NullPointerException with a message when it is null.
 */
package com.syvevan.admin.login;

public final class LoginModuleProvideViewFactory {
    public static LoginView provideView(LoginModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
