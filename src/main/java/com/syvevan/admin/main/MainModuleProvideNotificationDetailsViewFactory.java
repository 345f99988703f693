package com.syvevan.admin.main;

public final class MainModuleProvideNotificationDetailsViewFactory implements d.a.a_2 {
  /**
   * Fails unless the module was built with a NotificationDetailsView.
   */
  public static NotificationDetailsView provideNotificationDetailsView(MainModule instance) {
    return c.a.b_2.c(instance.getNotificationDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
