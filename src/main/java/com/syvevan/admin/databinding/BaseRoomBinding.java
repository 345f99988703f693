/*
 * Abstract data-binding base for a room row: holds the row layout and its name and status text
 * views, and the room that RoomItemBinding stores in setRoom and renders into those views on each
 * rebind.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentRoom;

public abstract class BaseRoomBinding extends ViewDataBinding {
    public final LinearLayout roomLayout;
    public final TextView roomNameView;
    public final TextView roomStatusView;
    protected ApartmentRoom room;

    protected BaseRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout roomLayout2, TextView roomNameView2, TextView roomStatusView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomLayout = roomLayout2;
        this.roomNameView = roomNameView2;
        this.roomStatusView = roomStatusView2;
    }
}
