/*
 * Returns the module's LiftGroupView; a module built from another view leaves it null, which
 * throws NullPointerException.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftGroupViewFactory {
  public static LiftGroupView proxyProvideLiftGroupView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftGroupView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
