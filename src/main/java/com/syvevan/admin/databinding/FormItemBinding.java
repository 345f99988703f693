/*
 * Binds a form item whose three clickable views drive a WifiFragment: the hint text starts a
 * location check and scan, the subtitle toggles password visibility, and the submit button
 * connects to Wi-Fi. Each view gets its own PositionClickListener with an id from 1 to 3, and
 * onItemClick dispatches on that id to the fragment held in viewModel at the moment of the click.
 * Listeners are attached on the invalidation scheduled by the constructor; setting the view model
 * later only marks bit 0x1 and changes no view.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.R;

public class FormItemBinding extends AbstractFormBinding implements com.syvevan.admin.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        // Icon, title and input are reached by id in slots 4 to 6. Slots 1 to 3 are the tagged
        // hint, subtitle and button, and slot 0 is the root, hence 7 slots.
        sViewsWithIds.put(R.id.inputField, 6);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public FormItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FormItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (EditText) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Clears the binding tags on the root and the three clickable views once each is held in a
        // field.
        this.submitButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.syvevan.admin.listener.PositionClickListener(this, 3);
        mCallback1 = new com.syvevan.admin.listener.PositionClickListener(this, 1);
        mCallback2 = new com.syvevan.admin.listener.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Example: a tap on the subtitle reaches mCallback2, whose id 2 lands in case 2 and calls
        // togglePasswordVisibility. A null viewModel or an id outside 1 to 3 does nothing.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.apartment.bind.WifiFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.checkLocationAndScan();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.apartment.bind.WifiFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.togglePasswordVisibility();
                }

                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.apartment.bind.WifiFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.connectWifi();
                }

                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted; anything else returns false and is left unset.
        if (4 == variableId) {
            setViewModel((com.syvevan.admin.apartment.bind.WifiFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setViewModel(@Nullable com.syvevan.admin.apartment.bind.WifiFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is set, but executeBindings tests only bit 0x2, so the attached listeners
            // stay as they are and find the new fragment on the next click.
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlagsAndInvBinds = dirtyFlags;
        // Bit 0x2 comes only from invalidateAll. When it is set, the submit button gets id 3
        // (connectWifi), the subtitle id 2 (password toggle) and the hint id 1 (location check and
        // scan).
        dirtyFlagsAndInvBinds = (dirtyFlags & 2);
        if (dirtyFlagsAndInvBinds != 0) {
            this.submitButton.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback2);
            this.hintText.setOnClickListener(mCallback1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
