package com.syvevan.admin.main;

public final class MainModuleProvideNotificationViewFactory implements d.a.a_2 {
  /**
   * Fails unless the module was built with a NotificationView.
   */
  public static NotificationView provideNotificationView(MainModule instance) {
    return c.a.b_2.c(instance.getNotificationView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
