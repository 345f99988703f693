/*
 * Returns the module's SendKeyView, throwing NullPointerException if the module holds none, as
 * when it was built from a RoleView.
 */
package com.syvevan.admin.key.inject;

import dagger.internal.Preconditions;

public final class KeyViewModule_ProvideSendKeyViewFactory {
  public static SendKeyView proxyProvideSendKeyView(KeyViewModule instance) {
    return Preconditions.checkNotNull(instance.getSendKeyView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
