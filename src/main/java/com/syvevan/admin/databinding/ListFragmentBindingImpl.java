/*
 * Maps the card writing layout's views into a bindings array, passes them to ListFragmentBinding,
 * and routes clicks on four of them to a PropertySendCardDetailFragment. Each clickable view gets
 * its own PositionClickListener carrying a fixed position, and onItemClick switches on that
 * position. executeBindings attaches the four listeners once. That work is driven by mDirtyFlags,
 * which the constructor, invalidateAll, setPresenter and executeBindings share under the object's
 * lock.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvevan.admin.R;
import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragment;

/**
 * Binding for the card writing layout. Indexes 1 to 4 are the tagged clickable views: the
 * select-all text and the send, initialise and clear buttons. Indexes 5 to 8 are found by id.
 */
public class ListFragmentBindingImpl extends ListFragmentBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by tag get the fixed indexes 5 to 8 here. mapBindings
        // stores each view at its index, so these numbers must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_card_status, 5);
        sViewsWithIds.put(R.id.ll_card_buttons, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;
    /**
     * Every bit starts set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the bindings array size: indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ListFragmentBinding's constructor order, not index order: container
        // is index 6, firstButton 2, recyclerView 8, refreshLayout 7, secondButton 3, subtitleView
        // 5, thirdButton 4 and titleView 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (Button) bindings[2]
                , (RecyclerView) bindings[8]
                , (SwipeRefreshLayout) bindings[7]
                , (Button) bindings[3]
                , (TextView) bindings[5]
                , (Button) bindings[4]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Only the root and the four tagged views carry binding tags, so only they are cleared;
        // the views found by id are left untouched.
        this.titleView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Each position must match a case in onItemClick, so a new clickable view needs a new
        // position here and a new case there.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 attaches the listeners; setting the presenter only sets 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 (presenter) is accepted.
        if (4 == variableId) {
            setPresenter((PropertySendCardDetailFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable PropertySendCardDetailFragment presenter) {
        // The presenter is read at click time, so no listener needs re-attaching; bit 0x1 only
        // marks a pending pass, and executeBindings ignores it.
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one synchronized step keeps any bits set afterwards
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so all four listeners are attached; a later
        // setPresenter leaves 0x1 and attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(mCallback1);
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback3);
            this.thirdButton.setOnClickListener(mCallback4);
        }
    }

    /**
     * 1 toggles select-all, 2 sends the selected keys, 3 initialises the card and 4 clears it.
     */
    @Override
    public final void onItemClick(int position, View view) {
        // The field is read once into a local, so a concurrent setPresenter(null) cannot null it
        // between the check and the call.
        PropertySendCardDetailFragment presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // Positions other than 1 to 4 match no case and do nothing.
        switch (position) {
            case 1:
                presenter.toggleSelectAll();
                break;
            case 2:
                presenter.checkAndSendCard();
                break;
            case 3:
                presenter.showInitCardDialog();
                break;
            case 4:
                presenter.confirmClearCard();
                break;
        }
    }
}
