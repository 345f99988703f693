/*
 * Returns the module's WifiView for GatewayBindPresenter; throws NullPointerException if the
 * module holds another view.
 */
package com.syvevan.admin.binding;

public final class WifiViewProvider {

  public static WifiView provideWifiView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getWifiView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
