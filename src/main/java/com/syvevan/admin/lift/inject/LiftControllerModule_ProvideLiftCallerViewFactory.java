/*
 * Returns the module's LiftCallerView, throwing NullPointerException when the module was built
 * from any other view.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftCallerViewFactory {
  public static LiftCallerView proxyProvideLiftCallerView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftCallerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
