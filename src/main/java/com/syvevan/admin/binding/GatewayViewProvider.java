/*
 * Returns the module's GatewayView for RoomGatewayPresenter; throws NullPointerException if the
 * module holds another view type.
 */
package com.syvevan.admin.binding;

public final class GatewayViewProvider {

  public static GatewayView provideGatewayView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getGatewayView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
