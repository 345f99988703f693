/*
 * Binds a detail screen whose seven clickable views each forward to a method of the
 * SendCardFragment held in viewModel. The constructor pulls views from fifteen mapped slots,
 * keeping the title, subtitle and action button as private fields and the rest in the base class.
 * It then creates one PositionClickListener per view, with ids 1 to 7. The first binding,
 * triggered by invalidateAll, attaches those listeners. onItemClick then maps each id to
 * selectType, startGroupList, showTimePicker or submit, reading viewModel afresh on every click,
 * so a null fragment makes taps do nothing.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.R;

public class PropertyDetailBinding extends AbstractPropertyDetailBinding implements com.syvevan.admin.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarFrame, 8);
        sViewsWithIds.put(R.id.managerText, 9);
        sViewsWithIds.put(R.id.statusText, 10);
        sViewsWithIds.put(R.id.dateText, 11);
        sViewsWithIds.put(R.id.priceText, 12);
        sViewsWithIds.put(R.id.firstRecyclerView, 13);
        // Slots 8 to 14 are found by id; slots 1 to 7 are tagged views and slot 0 is the root, so
        // mapBindings below is asked for 15.
        sViewsWithIds.put(R.id.secondRecyclerView, 14);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * titleText and subtitleText exist only here, not in AbstractPropertyDetailBinding, and serve
     * solely as click targets for ids 3 and 4.
     */
    private final TextView titleText;
    /**
     * Each callback's digit is the id handed to PositionClickListener and the case of onItemClick
     * it reaches.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final TextView subtitleText;
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final Button actionButton;
    private long mDirtyFlags = -1L;

    public PropertyDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PropertyDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the two RelativeLayouts, 5 and 6 the name and address texts, and 13
        // and 14 the two RecyclerViews; the remaining text views come from slots 8 to 12. Because
        // seven parameters are TextViews, a swapped slot here still compiles and puts a view in
        // the wrong field.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        // Tags are cleared on all eight views from slots 0 to 7 once each is stored in a field.
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.syvevan.admin.listener.PositionClickListener(this, 5);
        mCallback6 = new com.syvevan.admin.listener.PositionClickListener(this, 6);
        mCallback3 = new com.syvevan.admin.listener.PositionClickListener(this, 3);
        mCallback4 = new com.syvevan.admin.listener.PositionClickListener(this, 4);
        mCallback1 = new com.syvevan.admin.listener.PositionClickListener(this, 1);
        mCallback2 = new com.syvevan.admin.listener.PositionClickListener(this, 2);
        mCallback7 = new com.syvevan.admin.listener.PositionClickListener(this, 7);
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

        // Ids pair up: 1 and 2 call selectType with 0 and 1, 3 and 4 call startGroupList with 0
        // and 1, 5 and 6 call showTimePicker with 0 and 1, and 7 calls submit. Example: tapping
        // the subtitle fires mCallback4, whose id 4 reaches startGroupList(1). Ids outside 1 to 7
        // match no case and do nothing.
        switch (position) {
            case 1:
            {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                // Every case copies viewModel into a local before the null check, so the check and
                // the call see the same fragment even if setViewModel runs in between.
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectType(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.selectType(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.startGroupList(0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.startGroupList(1);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.showTimePicker(0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.showTimePicker(1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled; other ids return false and leave viewModel unchanged.
        if (4 == variableId) {
            setViewModel((com.syvevan.admin.mvp.property.fragment.SendCardFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syvevan.admin.mvp.property.fragment.SendCardFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the new view model, but executeBindings acts only on bit 0x2, so no
            // listener is reattached; the next click reads the new viewModel directly.
            mDirtyFlags |= 0x1L;
        }

        // Tells observers of this binding that property 4 changed, the same id that setVariable
        // maps to viewModel.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x2, the only bit executeBindings tests, so each full
            // invalidation reattaches all seven listeners.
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
        // Pairs each view with its listener id: the name 1 and the address 2 (the two card type
        // tabs that selectType colours), the title 3, the subtitle 4, the content layout 5 and the
        // header 6 (the rows holding the start and end times) and the action button 7.
        dirtyFlagsAndInvBinds = (dirtyFlags & 2);
        if (dirtyFlagsAndInvBinds != 0) {
            this.titleText.setOnClickListener(mCallback3);
            this.subtitleText.setOnClickListener(mCallback4);
            this.actionButton.setOnClickListener(mCallback7);
            this.headerLayout.setOnClickListener(mCallback6);
            this.contentLayout.setOnClickListener(mCallback5);
            this.nameText.setOnClickListener(mCallback1);
            this.addressText.setOnClickListener(mCallback2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount 0), so this callback has nothing to
        // handle and always reports no change.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
