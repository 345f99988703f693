/*
 * Returns the module's RoomDetailView for TongxinKeyPresenter; throws NullPointerException if the
 * module holds another view type.
 */
package com.syvevan.admin.binding;

public final class RoomDetailViewProvider {

  public static RoomDetailView provideRoomDetailView(BindingModule module) {
    return dagger.internal.Preconditions.checkNotNull(
        module.getRoomDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
