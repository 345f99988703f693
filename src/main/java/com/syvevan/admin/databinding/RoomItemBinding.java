/*
 * Binds one room to a row, choosing its background color, status text and text colors from two
 * Boolean flags on the room. setRoom stores the room and marks bit 1, and invalidateAll marks bit
 * 2. executeBindings recomputes everything when either bit is set. It uses extra bits in its local
 * copy of the flags to record which branch each flag took.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.syvevan.admin.bean.ApartmentRoom;

public class RoomItemBinding extends BaseRoomBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views are found through their binding tags and fill slots 0, 1 and
     * 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public RoomItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.roomLayout.setTag(null);
        this.roomNameView.setTag(null);
        this.roomStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5, the room, is accepted; other ids return false.
        if (5 != variableId) {
            return false;
        }
        setRoom((ApartmentRoom) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setRoom(ApartmentRoom Room) {
        this.room = Room;
        synchronized (this) {
            // Bit 1, together with the full-rebind bit 2, forms mask 3, the only trigger for the
            // view writes in executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String statusText;
        long j;
        int gatewayColor;
        int lockColor;
        int statusColor;
        int nameColor;
        boolean isGatewayOnline;
        boolean isLockOnline;
        String name;
        // Copies and zeroes the flags under the lock, so a setRoom call during binding starts
        // another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApartmentRoom room = this.room;
        if ((j & 3) != 0) {
            Boolean txGateway;
            Boolean txLock;
            if (room != null) {
                txGateway = room.getTxGateway();
                txLock = room.getTxLock();
                name = room.getName();
            } else {
                name = null;
                txGateway = null;
                txLock = null;
            }
            // A null room or a null flag unboxes to false, so an empty row shows no name and the
            // not-online gateway text and colors.
            isGatewayOnline = safeUnbox(txGateway);
            isLockOnline = safeUnbox(txLock);
            if ((j & 4096) != 0) {
                j = isGatewayOnline ? j | 32 : j | 16;
            }
            if ((j & 4) != 0) {
                j = isGatewayOnline ? j | 512 : j | 256;
            }
            if ((j & 3) != 0) {
                // Bits 4 and 4096 mean the lock flag is false, so the gateway color and gateway
                // text are computed below only in that case; bits 8 and 8192 mean the lock flag is
                // true.
                j = isLockOnline ? j | 8 | 8192 : j | 4 | 4096;
            }
            boolean isGatewayOffline = !isGatewayOnline;
            if ((j & 3) != 0) {
                j = isGatewayOffline ? j | 128 | 2048 : j | 64 | 1024;
            }
            // Text colors depend only on the gateway flag, even when the lock flag decides the
            // background and status text.
            if (isGatewayOffline) {
                statusColor = getColorFromResource(this.roomStatusView, 2131034145);
                nameColor = getColorFromResource(this.roomNameView, 2131034145);
            } else {
                statusColor = getColorFromResource(this.roomStatusView, 2131034357);
                nameColor = getColorFromResource(this.roomNameView, 2131034357);
            }
        } else {
            name = null;
            statusColor = 0;
            nameColor = 0;
            isGatewayOnline = false;
            isLockOnline = false;
        }
        // Picks one of two gateway strings by the gateway flag, and stays null when the lock flag
        // is true because the lock text replaces it.
        String gatewayStatusText = (j & 4096) != 0
                ? this.roomStatusView.getResources().getString(isGatewayOnline ? 2131689499 : 2131689505)
                : null;
        if ((j & 4) != 0) {
            if (isGatewayOnline) {
                gatewayColor = getColorFromResource(this.roomLayout, 2131034171);
            } else {
                gatewayColor = getColorFromResource(this.roomLayout, 2131034170);
            }
        } else {
            gatewayColor = 0;
        }
        if ((j & 3) != 0) {
            // A room with its lock in use overrides the gateway color and text
            if (isLockOnline) {
                lockColor = getColorFromResource(this.roomLayout, 2131034172);
                statusText = this.roomStatusView.getResources().getString(2131689502);
            } else {
                // Example: lock false and gateway true give the gateway-online background and
                // string; lock true and gateway false give the lock color and lock string, with
                // the name and status texts still in the gateway-not-online color.
                lockColor = gatewayColor;
                statusText = gatewayStatusText;
            }
        } else {
            statusText = null;
            lockColor = 0;
        }
        if ((j & 3) != 0) {
            // The chosen color becomes the row background through a color drawable built by
            // Converters.
            ViewBindingAdapter.setBackground(this.roomLayout, Converters.convertColorToDrawable(lockColor));
            TextViewBindingAdapter.setText(this.roomNameView, name);
            this.roomNameView.setTextColor(nameColor);
            TextViewBindingAdapter.setText(this.roomStatusView, statusText);
            this.roomStatusView.setTextColor(statusColor);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object arg1, int arg2) {
        return false;
    }
}
