/*
 * Returns the module's LiftCardConfigView; a module built from another view leaves it null, and
 * NullPointerException is thrown.
 */
package com.syvevan.admin.lift.inject;

import dagger.internal.Preconditions;

public final class LiftControllerModule_ProvideLiftCardConfigViewFactory {
  public static LiftCardConfigView proxyProvideLiftCardConfigView(LiftControllerModule instance) {
    return Preconditions.checkNotNull(instance.getLiftCardConfigView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
