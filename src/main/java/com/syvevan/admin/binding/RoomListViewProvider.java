package com.syvevan.admin.binding;

public final class RoomListViewProvider implements d.a.a_2 {

  /**
   * Gets a non-null value only for a module built with BindingModule(RoomListView).
   */
  public static RoomListView provideRoomListView(BindingModule module) {
    return c.a.b_2.c(
        module.getRoomListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
