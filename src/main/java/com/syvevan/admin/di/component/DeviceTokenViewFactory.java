/*
 * Returns the module's DeviceTokenView; a null one throws NullPointerException with the given
 * message.
 */
package com.syvevan.admin.di.component;

public final class DeviceTokenViewFactory {
  public static DeviceTokenView provideDeviceTokenView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.deviceTokenView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
