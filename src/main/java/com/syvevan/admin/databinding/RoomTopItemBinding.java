/*
 * Abstract base for a room-top item binding; it holds only the ApartmentRoomTop that a subclass
 * displays.
 */
package com.syvevan.admin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentRoomTop;

public abstract class RoomTopItemBinding extends ViewDataBinding {

    protected ApartmentRoomTop roomTop;

    protected RoomTopItemBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
