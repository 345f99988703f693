/*
 * Returns the module's LiftFloorView, throwing NullPointerException if the module was constructed
 * with another view.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftFloorViewFactory {
  public static LiftFloorView proxyProvideLiftFloorView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftFloorView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
