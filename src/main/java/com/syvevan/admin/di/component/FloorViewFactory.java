package com.syvevan.admin.di.component;

/**
 * Reads floorView, which is set only by the FloorView constructor.
 */
public final class FloorViewFactory implements d.a.a_2 {
  public static FloorView provideFloorView(ViewModule instance) {
    return c.a.b_2.c(instance.floorView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
