/*
 * Returns the module's LiftControllerView, or throws NullPointerException when the module was
 * constructed from a different view interface.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftControllerViewFactory {
  public static LiftControllerView proxyProvideLiftControllerView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftControllerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
