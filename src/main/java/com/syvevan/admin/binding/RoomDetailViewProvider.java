package com.syvevan.admin.binding;

public final class RoomDetailViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(RoomDetailView).
   */
  public static RoomDetailView provideRoomDetailView(BindingModule module) {
    return c.a.b_2.c(
        module.getRoomDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
