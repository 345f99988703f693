package com.syvevan.admin.di.component;

/**
 * Reads deviceTokenView, which is set only by the DeviceTokenView constructor.
 */
public final class DeviceTokenViewFactory implements d.a.a_2 {
  public static DeviceTokenView provideDeviceTokenView(ViewModule instance) {
    return c.a.b_2.c(instance.deviceTokenView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
