/*
 * Returns the module's FloorView; a null one throws NullPointerException with the given message.
 */
package com.syvevan.admin.di.component;

public final class FloorViewFactory {
  public static FloorView provideFloorView(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.floorView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
