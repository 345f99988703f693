/*
 * Wires the fifteen buttons of the property settings screen to methods of a
 * PropertySettingsFragment presenter. The constructor takes the views out of a 32-slot array from
 * mapBindings, stores them, and builds fifteen PositionClickListener objects, each given this
 * object and a position from 1 to 15. The first binding pass, triggered by invalidateAll, attaches
 * one listener per button. onItemClick, the callback those listeners are built with, switches on
 * the position, reads the current presenter and calls the matching method. No value is bound to
 * any view; only the listeners are set.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.mvp.property.fragment.PropertySettingsFragment;

public class FragmentPropertyAccessControlSettingBindingImpl extends FragmentPropertyAccessControlSettingBinding implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry places one view in bindings slots 16 to 31, filling the layouts, inputs and text
     * views passed to the base class. Slots 0 to 15 hold the views whose tags the constructor
     * clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;


    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231419, 16);
        sViewsWithIds.put(2131230987, 17);
        sViewsWithIds.put(2131231393, 18);
        sViewsWithIds.put(2131231409, 19);
        sViewsWithIds.put(2131231485, 20);
        sViewsWithIds.put(2131231484, 21);
        sViewsWithIds.put(2131230967, 22);
        sViewsWithIds.put(2131230912, 23);
        sViewsWithIds.put(2131231442, 24);
        sViewsWithIds.put(2131231441, 25);
        sViewsWithIds.put(2131230911, 26);
        sViewsWithIds.put(2131231422, 27);
        sViewsWithIds.put(2131231421, 28);
        sViewsWithIds.put(2131230913, 29);
        sViewsWithIds.put(2131231497, 30);
        sViewsWithIds.put(2131231496, 31);
    }

    // views

    private final ScrollView scrollView;

    /**
     * This button, and the ScrollView, previousButton and skipButton, are kept here because the
     * base class has no fields for them; they are wired like the others.
     */
    private final Button nextButton;

    private final Button previousButton;

    private final Button skipButton;

    // event handlers
    private final View.OnClickListener updateListener;

    private final View.OnClickListener selectSecondListener;

    private final View.OnClickListener backListener;

    private final View.OnClickListener nextStepListener;

    private final View.OnClickListener skipListener;

    private final View.OnClickListener saveListener;

    private final View.OnClickListener resetListener;

    private final View.OnClickListener submitListener;

    private final View.OnClickListener confirmListener;

    private final View.OnClickListener selectFirstListener;

    private final View.OnClickListener shareListener;

    private final View.OnClickListener previousListener;

    private final View.OnClickListener refreshListener;

    private final View.OnClickListener deleteListener;

    private final View.OnClickListener cancelListener;

    /**
     * Bit 1 marks a new presenter and bit 2 a full invalidate; only bit 2 makes executeBindings
     * attach the listeners. Every bit is set until the constructor's invalidateAll replaces the
     * value with 2.
     */
    private long dirtyFlags = -1L;

    public FragmentPropertyAccessControlSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 32 is the size of the bindings array: slot 0 is the ScrollView, slots 1 to 15 are the
        // buttons, and slots 16 to 31 are the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentPropertyAccessControlSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor by position; for example, slot 7 becomes closeButton
        // and slot 2 becomes cancelButton. The order must match the base parameter list.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[7], (android.widget.Button) bindings[8], (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[2], (android.widget.Button) bindings[13], (android.widget.Button) bindings[11]
                , (android.widget.Button) bindings[6], (android.widget.Button) bindings[15], (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[10], (android.widget.Button) bindings[5], (android.widget.Button) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26], (androidx.constraintlayout.widget.ConstraintLayout) bindings[23], (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.EditText) bindings[22], (android.widget.EditText) bindings[17]
                , (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[25], (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[30]
        );
        // Only slots 0 to 15 have their tags cleared after mapping; the views found through
        // sViewsWithIds keep theirs.
        this.closeButton.setTag(null);
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.addButton.setTag(null);
        this.submitButton.setTag(null);
        this.resetButton.setTag(null);
        this.shareButton.setTag(null);
        this.refreshButton.setTag(null);
        this.moreButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.previousButton = (android.widget.Button) bindings[1];
        this.previousButton.setTag(null);
        this.nextButton = (android.widget.Button) bindings[3];
        this.nextButton.setTag(null);
        this.skipButton = (android.widget.Button) bindings[4];
        this.skipButton.setTag(null);

        // Must run before listeners are built and invalidateAll schedules the first pass that
        // attaches them.
        setRootTag(root);
        // listeners
        updateListener = new PositionClickListener(this, 10);
        // Each listener is built with this callback and one position from 1 to 15, with no two
        // alike. onItemClick switches on that number, so the number, not the variable name,
        // decides the action; for example, selectSecondListener carries 8, which calls
        // blacklistAction(1).
        selectSecondListener = new PositionClickListener(this, 8);
        backListener = new PositionClickListener(this, 6);
        nextStepListener = new PositionClickListener(this, 14);
        skipListener = new PositionClickListener(this, 4);
        saveListener = new PositionClickListener(this, 1);
        resetListener = new PositionClickListener(this, 13);
        submitListener = new PositionClickListener(this, 11);
        confirmListener = new PositionClickListener(this, 9);
        selectFirstListener = new PositionClickListener(this, 7);
        shareListener = new PositionClickListener(this, 5);
        previousListener = new PositionClickListener(this, 3);
        refreshListener = new PositionClickListener(this, 15);
        deleteListener = new PositionClickListener(this, 12);
        cancelListener = new PositionClickListener(this, 2);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll call until the next executeBindings takes
        // and clears the flags. The read happens under the same lock the setters write under.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // each case reads the presenter once into a local before calling it
        PropertySettingsFragment presenter;

        // Positions 1 to 15 each map to one presenter method; any other position, or a null
        // presenter, makes the click do nothing. Positions 7, 8 and 9 share blacklistAction,
        // passing 0, 1 and 2.
        switch (position) {
            case 1:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.changeOpenLockDuration();
                }
                break;
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.chooseCity();
                }
                break;
            case 3:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.modifyAddressCode();
                }
                break;
            case 4:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.restartDevice();
                }
                break;
            case 5:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.showQrCodeSetupDialog();
                }
                break;
            case 6:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.disableQrCode();
                }
                break;
            case 7:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.blacklistAction(0);
                }
                break;
            case 8:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.blacklistAction(1);
                }
                break;
            case 9:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.blacklistAction(2);
                }
                break;
            case 10:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestSetDeviceGroupId();
                }
                break;
            case 11:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestDeviceGroupId();
                }
                break;
            case 12:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestApplyFirstSector();
                }
                break;
            case 13:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestFirstSectorNumber();
                }
                break;
            case 14:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestCommunityIdFromCard();
                }
                break;
            case 15:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.requestCommunityId();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the presenter, is accepted. Other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (4 == variableId) {
            setPresenter((PropertySettingsFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int modelChanged, Object variable, int zero) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    public void setPresenter(PropertySettingsFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // This sets only bit 1, which executeBindings ignores, so no listener is reattached.
            // The new presenter is still used on the next click, because onItemClick reads the
            // field each time.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 2 rather than adding to them; bit 2 is the one that
            // makes executeBindings attach the listeners.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags inside one lock means a setter that runs during this pass
        // sets its bit for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        long dirtyFlagsLocal = dirtyFlags & 2L;


        // Handle Binding
        if (dirtyFlagsLocal != 0) {

            // Button-to-position trace: previousButton gets saveListener (1,
            // changeOpenLockDuration), nextButton gets previousListener (3, modifyAddressCode),
            // skipButton gets skipListener (4, restartDevice), closeButton gets
            // selectFirstListener (7, blacklistAction(0)), and moreButton gets nextStepListener
            // (14, requestCommunityIdFromCard).
            this.closeButton.setOnClickListener(selectFirstListener);

            this.backButton.setOnClickListener(selectSecondListener);

            this.confirmButton.setOnClickListener(confirmListener);

            this.cancelButton.setOnClickListener(cancelListener);

            this.deleteButton.setOnClickListener(resetListener);

            this.editButton.setOnClickListener(submitListener);

            this.addButton.setOnClickListener(backListener);

            this.submitButton.setOnClickListener(refreshListener);

            this.resetButton.setOnClickListener(deleteListener);

            this.shareButton.setOnClickListener(updateListener);

            this.refreshButton.setOnClickListener(shareListener);

            this.moreButton.setOnClickListener(nextStepListener);

            this.previousButton.setOnClickListener(saveListener);

            this.nextButton.setOnClickListener(previousListener);

            this.skipButton.setOnClickListener(skipListener);
        }

    }
}
