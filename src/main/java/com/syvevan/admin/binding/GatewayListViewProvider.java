/*
 * Returns the module's GatewayListView for GatewayListPresenter; throws NullPointerException if
 * the module holds another view type.
 */
package com.syvevan.admin.binding;

public final class GatewayListViewProvider {

  public static GatewayListView provideGatewayListView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getGatewayListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
