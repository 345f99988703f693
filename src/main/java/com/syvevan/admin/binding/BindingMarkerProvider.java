/*
 * Returns the module's BindingMarker for ApartmentSetupPresenter, and throws NullPointerException
 * when the module was built around a view instead.
 */
package com.syvevan.admin.binding;

public final class BindingMarkerProvider {

  public static BindingMarker provideMarker(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getMarker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
