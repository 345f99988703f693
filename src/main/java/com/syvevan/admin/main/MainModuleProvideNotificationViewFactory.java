/*
 * Returns the module's NotificationView for NotificationPresenter, throwing NullPointerException
 * when the module was built with another view.
 */
package com.syvevan.admin.main;

public final class MainModuleProvideNotificationViewFactory {
  public static NotificationView provideNotificationView(MainModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.getNotificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
