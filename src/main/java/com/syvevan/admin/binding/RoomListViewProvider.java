/*
 * Returns the module's RoomListView for ApartmentHierarchyPresenter; throws NullPointerException
 * if the module holds another view type.
 */
package com.syvevan.admin.binding;

public final class RoomListViewProvider {

  public static RoomListView provideRoomListView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getRoomListView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
