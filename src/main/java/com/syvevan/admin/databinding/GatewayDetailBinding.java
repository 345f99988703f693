/*
 * Binds one gateway to a detail layout with two buttons. Each setter stores the gateway or the
 * handler fragment, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock. It writes the gateway texts when the gateway or
 * full-rebind bit is set, and attaches the click listeners only on a full rebind. Each button
 * click goes through a PositionClickListener back into onItemClick, which forwards it to the
 * handler by position.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragment;
import com.syvevan.admin.util.GatewayStateText;
import com.syvevan.admin.util.MacAddressUtils;

public class GatewayDetailBinding extends BaseGatewayBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array built by mapBindings; these slots hold views with no
     * binding expressions, which the constructor picks up by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener unbindClickListener;
    /**
     * Bit 1 marks the handler, bit 2 the gateway and bit 4 a full rebind; the constructor's
     * invalidateAll replaces the initial all-ones value with 4.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final Button unbindButton;

    static {
        sViewsWithIds.put(2131231058, 6);
        sViewsWithIds.put(R.id.gateway_ip_view, 7);
        sViewsWithIds.put(R.id.gateway_mac_view, 8);
        sViewsWithIds.put(R.id.gateway_version_view, 9);
    }

    private GatewayDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[5], (ImageView) bindings[6], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[9], (TextView) bindings[3]);
        // Clears the binding tags only on the root and on the views that executeBindings writes;
        // views found through sViewsWithIds are left as they are.
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unbindButton = (Button) bindings[4];
        this.unbindButton.setTag(null);
        this.gatewayMacView.setTag(null);
        this.gatewayStateView.setTag(null);
        this.gatewayVersionView.setTag(null);
        setRootTag(root);
        // Clicks on the unbind button report position 1 and clicks on the action button report
        // position 2, matching the cases in onItemClick.
        this.unbindClickListener = new PositionClickListener(this, 1);
        this.resetClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    public GatewayDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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
        // The handler is read at click time, so a click with no handler set does nothing; position
        // 1 calls chooseGateway and position 2 calls bindLock.
        switch (position) {
            case 1:
                GatewayLockBindFragment gatewayLockBindFragment = this.mHandler;
                boolean z = gatewayLockBindFragment != null;
                if (z) {
                    gatewayLockBindFragment.chooseGateway();
                    return;
                }
                return;
            case 2:
                GatewayLockBindFragment gatewayLockBindFragment2 = this.mHandler;
                boolean z2 = gatewayLockBindFragment2 != null;
                if (z2) {
                    gatewayLockBindFragment2.bindLock();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the handler and 3 is the gateway; any other id returns false to report
        // it was not handled here.
        if (4 == variableId) {
            setHandler((GatewayLockBindFragment) variable);
        } else if (3 != variableId) {
            return false;
        } else {
            setGateway((ApartmentGateway) variable);
        }
        return true;
    }

    @Override
    public void setGateway(ApartmentGateway Gateway) {
        this.mGateway = Gateway;
        synchronized (this) {
            // Bit 2 makes the next executeBindings rewrite the three gateway texts without
            // reattaching the listeners.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setHandler(GatewayLockBindFragment Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 1 is not tested in executeBindings, so this rebind writes no views; the new
            // handler takes effect on the next click.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String gatewayTimeString;
        // Flags are copied and zeroed in one locked step, so a setter called while binding marks a
        // new pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApartmentGateway gateway = this.mGateway;
        String gatewayMac = null;
        String gatewayName = null;
        // Mask 6 covers the gateway and full-rebind bits. A null gateway leaves the MAC and state
        // null, and safeUnbox turns the null state into 0 before it is mapped to text.
        if ((j & 6) != 0) {
            Integer gatewayState = null;
            if (gateway != null) {
                gatewayMac = gateway.getGatewayMac();
                gatewayState = gateway.getState();
                gatewayName = gateway.getGatewayIp();
            }
            gatewayMac = MacAddressUtils.formatMac(gatewayMac);
            gatewayTimeString = GatewayStateText.getStateText(safeUnbox(gatewayState));
        } else {
            gatewayTimeString = null;
        }
        // Listeners never change after construction, so only a full rebind attaches them.
        if ((4 & j) != 0) {
            this.actionButton.setOnClickListener(this.resetClickListener);
            this.unbindButton.setOnClickListener(this.unbindClickListener);
        }
        // Example: after setGateway alone j is 2, so 2 & 6 is nonzero and the three texts are
        // rewritten, while the 2 & 4 test above skips the listeners.
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.gatewayMacView, gatewayMac);
            TextViewBindingAdapter.setText(this.gatewayStateView, gatewayName);
            TextViewBindingAdapter.setText(this.gatewayVersionView, gatewayTimeString);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object arg1, int arg2) {
        return false;
    }
}
