/*
 * View that TongxinKeyPresenter is built with: it receives room details, password-add results and
 * a lock-opened notice, and supplies a Context.
 */
package com.syvevan.admin.binding;

import android.content.Context;

import com.syvevan.admin.bean.data.DataApartmentRoomDetail;

/**
 * 视图 房间详情
 */

public interface RoomDetailView {

    void showPasswordAdded();

    void showRoomDetail(DataApartmentRoomDetail room);

    Context getContext();

    void showAddPasswordFailed();

    void onLockOpened();
}
