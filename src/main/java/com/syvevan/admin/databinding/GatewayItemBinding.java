/*
 * Binds one gateway to a list row, showing an icon chosen by the gateway state and the gateway IP
 * as subtitle. setGateway stores the gateway and marks bit 1, and invalidateAll marks bit 2 for a
 * full pass. executeBindings takes both bits under the object lock and rewrites the icon and
 * subtitle whenever either bit is set.
 */
package com.syvevan.admin.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;

public class GatewayItemBinding extends AbstractApartmentGatewayBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title and subtitle layout ids to slots 3 and 4 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set, so the first bind covers everything before invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
    }

    private GatewayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        // Clears the binding tags on the root and on the views executeBindings writes.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public GatewayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // Only variable id 5, the gateway, is accepted; other ids return false.
        if (5 != variableId) {
            return false;
        }
        setGateway((ApartmentGateway) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public void setGateway(ApartmentGateway Gateway) {
        this.gateway = Gateway;
        synchronized (this) {
            // Bit 1 alone is enough to trigger the writes in executeBindings, whose mask 3 also
            // covers the full-rebind bit.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        Drawable iconViewDrawableStart = null;
        String subTextGetGatewayIp;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ApartmentGateway gateway = this.gateway;
        Integer state = null;
        long gatewayDirty = j & 3;
        if (gatewayDirty != 0) {
            if (gateway != null) {
                state = gateway.getState();
                subTextGetGatewayIp = gateway.getGatewayIp();
            } else {
                subTextGetGatewayIp = null;
            }
            // A null gateway or null state unboxes to 0, so it gets the second drawable; only
            // state 3, which the code treats as online, gets the first. Example: state 3 with an
            // IP shows the first drawable and that IP, while a null gateway shows the second
            // drawable and a null subtitle.
            boolean isOnline = safeUnbox(state) == 3;
            if (gatewayDirty != 0) {
                j = isOnline ? j | 8 : j | 4;
            }
            if (isOnline) {
                // Drawables are resolved through the icon view's own context, which
                // AppCompatResources uses to inflate them, vector drawables included.
                iconViewDrawableStart = AppCompatResources.getDrawable(this.iconView.getContext(), 2131165368);
            } else {
                iconViewDrawableStart = AppCompatResources.getDrawable(this.iconView.getContext(), 2131165366);
            }
        } else {
            subTextGetGatewayIp = null;
        }
        if ((j & 3) != 0) {
            // Both views are rewritten together, so clearing the gateway also clears the subtitle.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewDrawableStart);
            TextViewBindingAdapter.setText(this.subtitleText, subTextGetGatewayIp);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
