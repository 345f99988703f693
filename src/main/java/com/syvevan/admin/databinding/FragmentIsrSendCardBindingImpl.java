/*
 * Binds a screen with two lists and three clickable views to an IsrSendCardFragment. Each
 * clickable view gets a PositionClickListener that carries an id from 1 to 3, and each listener
 * calls back into onItemClick. onItemClick turns the id into a call on the current presenter:
 * openGroupList(0), openGroupList(1) or submit. Listeners are attached in executeBindings after
 * invalidateAll, and the presenter is read only at click time, so setPresenter needs no view
 * update and may come before or after the first binding pass.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.mvp.property.fragment.IsrSendCardFragment;

public class FragmentIsrSendCardBindingImpl extends PropertyListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final TextView firstText;
    private final TextView secondText;
    private final Button button;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    /**
     * Bit 1 records a presenter change and bit 2 a full invalidation; only bit 2 causes any view
     * work.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231267, 4);
        sViewsWithIds.put(2131231268, 5);
    }


    public FragmentIsrSendCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: the root at index 0, the two texts and the button at 1 to 3, and
        // the two lists at 4 and 5 through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentIsrSendCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (RecyclerView) objects[4], (RecyclerView) objects[5]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.firstText = (TextView) objects[1];
        this.firstText.setTag((Object) null);
        this.secondText = (TextView) objects[2];
        this.secondText.setTag((Object) null);
        this.button = (Button) objects[3];
        this.button.setTag((Object) null);
        setRootTag(root);
        // The ids passed here must match the cases in onItemClick. The listeners are created
        // before invalidateAll, so they already exist by the time executeBindings attaches them.
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {

        // sourceId is the id given to the PositionClickListener that fired. An unknown id does
        // nothing, and so does any click while presenter is null.
        switch (sourceId) {
            case 1: {
                // The presenter is copied to a local so that the null check and the call see the
                // same object even if setPresenter runs in between.
                IsrSendCardFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    // The first text view opens the group list with argument 0 and the second with
                    // argument 1.
                    currentPresenter.openGroupList(0);
                }
                break;
            }
            case 2: {
                IsrSendCardFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    currentPresenter.openGroupList(1);
                }
                break;
            }
            case 3: {
                IsrSendCardFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    currentPresenter.submit();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // flag 2 is only set by invalidateAll, so listeners are attached once
        if ((dirtyFlags & 2) != 0) {
            this.firstText.setOnClickListener(this.firstClickListener);
            this.secondText.setOnClickListener(this.secondClickListener);
            this.button.setOnClickListener(this.thirdClickListener);
        }

    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Variable id 4 is the presenter; any other id is reported as not handled.
        if (4 != variableId) {
            handled = false;
        } else {
            setPresenter((IsrSendCardFragment) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setPresenter(IsrSendCardFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 is set so that hasPendingBindings reports the change, although executeBindings
            // does no view work for it.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
