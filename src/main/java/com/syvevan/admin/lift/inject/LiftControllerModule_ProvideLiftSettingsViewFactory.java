/*
 * Returns the module's LiftSettingsView, throwing NullPointerException when the module holds a
 * different view instead.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftSettingsViewFactory {
  public static LiftSettingsView proxyProvideLiftSettingsView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftSettingsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
