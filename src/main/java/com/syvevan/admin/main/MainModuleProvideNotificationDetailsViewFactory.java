/*
 * Returns the module's NotificationDetailsView for KeyRequestPresenter, throwing
 * NullPointerException when the module was built with another view.
 */
package com.syvevan.admin.main;

public final class MainModuleProvideNotificationDetailsViewFactory {
  public static NotificationDetailsView provideNotificationDetailsView(MainModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getNotificationDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
