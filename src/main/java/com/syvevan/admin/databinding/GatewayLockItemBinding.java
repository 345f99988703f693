/*
 * Binds a lock row that shows the lock's IP and ID, the linked gateway's MAC, IP, state text and
 * status icon, and four clickable texts. Three setters store the lock, the gateway or the
 * fragment, set their bit and request a rebind. executeBindings takes the bits under the object
 * lock and recomputes only the groups whose bits are set; a full rebind also attaches the
 * listeners. Each click runs through a PositionClickListener into onItemClick, which calls the
 * fragment method chosen by position.
 */
package com.syvevan.admin.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.bean.ApartmentTongxinLock;
import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.apartment.bind.RoomPasswordFragment;
import com.syvevan.admin.util.GatewayStateText;
import com.syvevan.admin.util.MacAddressUtils;

public class GatewayLockItemBinding extends AbstractApartmentBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider and plus icon ids to slots 11 and 12, which the constructor passes to the
     * base without clearing their tags, since no binding writes them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    // 1: lock, 2: view model, 4: gateway, 8: rebind everything
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.divider_line, 11);
        sViewsWithIds.put(R.id.plus_icon, 12);
    }

    private GatewayLockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[11], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[12]);
        // Clears the binding tags on the root and on every view that executeBindings writes.
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.numberText.setTag(null);
        this.typeText.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.ownerText.setTag(null);
        this.timeText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // Each position matches the view its listener is later attached to: 2 for the name text, 1
        // for the code text, 4 for the number text and 3 for the type text.
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener2 = new PositionClickListener(this, 2);
        // Leaves only bit 8 set, so the first pass computes every group and attaches the
        // listeners.
        invalidateAll();
    }

    public GatewayLockItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
    public final void onItemClick(int position, View view) {
        // The fragment is read at click time, and a null fragment makes every click a no-op.
        // Position 1 calls showRemoteUnlockDialog, 2 calls openRoomDetail, 3 calls
        // openPasswordLogs and 4 calls showAddPasswordDialog.
        switch (position) {
            case 1:
                RoomPasswordFragment roomPasswordFragment = this.viewModel;
                boolean z = roomPasswordFragment != null;
                if (z) {
                    roomPasswordFragment.showRemoteUnlockDialog();
                    return;
                }
                return;
            case 2:
                RoomPasswordFragment roomPasswordFragment2 = this.viewModel;
                boolean z2 = roomPasswordFragment2 != null;
                if (z2) {
                    roomPasswordFragment2.openRoomDetail();
                    return;
                }
                return;
            case 3:
                RoomPasswordFragment roomPasswordFragment3 = this.viewModel;
                boolean z3 = roomPasswordFragment3 != null;
                if (z3) {
                    roomPasswordFragment3.openPasswordLogs();
                    return;
                }
                return;
            case 4:
                RoomPasswordFragment roomPasswordFragment4 = this.viewModel;
                boolean z4 = roomPasswordFragment4 != null;
                if (z4) {
                    roomPasswordFragment4.showAddPasswordDialog();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 6, 4 and 3 select the lock, the fragment and the gateway; any other id
        // returns false.
        if (6 == variableId) {
            setTongxinLock((ApartmentTongxinLock) variable);
        } else if (4 == variableId) {
            setViewModel((RoomPasswordFragment) variable);
        } else if (3 != variableId) {
            return false;
        } else {
            setGateway((ApartmentGateway) variable);
        }
        return true;
    }

    @Override
    public void setGateway(ApartmentGateway Gateway) {
        this.gateway = Gateway;
        synchronized (this) {
            // Bit 4 sends the next pass through the gateway group (mask 12) only.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RoomPasswordFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // No mask in executeBindings includes bit 2, so a new fragment causes a rebind with no
            // view writes and takes effect on the next click.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setTongxinLock(ApartmentTongxinLock TongxinLock) {
        this.tongxinLock = TongxinLock;
        synchronized (this) {
            // Bit 1 falls under mask 9, so only the lock IP and ID texts are recomputed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Copies and zeroes the flags in one locked step, so setter calls made during this pass
        // schedule another.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApartmentTongxinLock tongxinLock = this.tongxinLock;
        ApartmentGateway gateway = this.gateway;
        Integer gatewayState = null;
        Drawable statusIconDrawableStart = null;
        String lockIpText;
        String lockIdText;
        // Mask 9 is the lock bit or the full-rebind bit. A null lock passes null IP and ID values
        // into the format strings, which are loaded through each target view's resources.
        if ((j & 9) != 0) {
            String lockIp;
            String lockId;
            if (tongxinLock != null) {
                lockIp = tongxinLock.getLockIp();
                lockId = tongxinLock.getLockId();
            } else {
                lockId = null;
                lockIp = null;
            }
            lockIpText = String.format(this.timeText.getResources().getString(2131689503), lockIp);
            lockIdText = String.format(this.remarkText.getResources().getString(2131689504), lockId);
        } else {
            lockIdText = null;
            lockIpText = null;
        }
        // Mask 12 is the gateway bit or the full-rebind bit.
        long gatewayDirty = j & 12;
        String gatewayIpText;
        String gatewayMacText;
        String stateText;
        if (gatewayDirty != 0) {
            String gatewayIp;
            String gatewayMac;
            if (gateway != null) {
                gatewayState = gateway.getGatewayState();
                gatewayIp = gateway.getGatewayIp();
                gatewayMac = gateway.getGatewayMac();
            } else {
                gatewayMac = null;
                gatewayIp = null;
            }
            // A null gateway or state unboxes to 0. The status icon uses the first drawable only
            // for state 3, which the code names online, and the second otherwise, while
            // GatewayStateText supplies the label for any value.
            int stateType = safeUnbox(gatewayState);
            gatewayIpText = String.format(this.phoneText.getResources().getString(2131689501), gatewayIp);
            // The MAC goes through MacAddressUtils before it is placed in its format string.
            String mac = MacAddressUtils.formatMac(gatewayMac);
            boolean isOnline = stateType == 3;
            stateText = GatewayStateText.getStatusText(stateType);
            gatewayMacText = String.format(this.addressText.getResources().getString(2131689500), mac);
            if (gatewayDirty != 0) {
                j = isOnline ? j | 32 : j | 16;
            }
            if (isOnline) {
                statusIconDrawableStart = AppCompatResources.getDrawable(this.statusIcon.getContext(), 2131165368);
            } else {
                statusIconDrawableStart = AppCompatResources.getDrawable(this.statusIcon.getContext(), 2131165366);
            }
        } else {
            gatewayMacText = null;
            gatewayIpText = null;
            stateText = null;
        }
        // Listeners are attached only on a full rebind, because they are created once in the
        // constructor and never replaced.
        if ((j & 8) != 0) {
            this.nameText.setOnClickListener(this.clickListener2);
            this.codeText.setOnClickListener(this.clickListener1);
            this.numberText.setOnClickListener(this.clickListener4);
            this.typeText.setOnClickListener(this.clickListener3);
        }
        // Example: after setTongxinLock alone j is 1, so 1 & 12 and 1 & 8 are zero and only the
        // two lock texts below are rewritten; after invalidateAll j is 8, which passes all three
        // tests.
        if ((12 & j) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawableStart);
            TextViewBindingAdapter.setText(this.addressText, gatewayMacText);
            TextViewBindingAdapter.setText(this.phoneText, gatewayIpText);
            TextViewBindingAdapter.setText(this.ownerText, stateText);
        }
        if ((j & 9) != 0) {
            TextViewBindingAdapter.setText(this.timeText, lockIpText);
            TextViewBindingAdapter.setText(this.remarkText, lockIdText);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object arg1, int arg2) {
        return false;
    }
}
