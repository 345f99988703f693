/*
 * Returns the module's RoleView, throwing NullPointerException when the module was built with a
 * SendKeyView instead.
 */
package com.syvevan.admin.key.inject;

import dagger.internal.Preconditions;

public final class KeyViewModule_ProvideRoleViewFactory {
  public static RoleView proxyProvideRoleView(KeyViewModule instance) {
    return Preconditions.checkNotNull(instance.getRoleView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
