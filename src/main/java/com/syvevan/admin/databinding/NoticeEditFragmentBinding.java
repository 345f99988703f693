/*
 * Binds the notice editing form to a Notice and a NoticeAddFragment. Notice values flow one way,
 * into the title, content and two date views, whenever setNotice or invalidateAll marks them
 * dirty; text typed into the inputs is not read back here. Three buttons get PositionClickListener
 * instances with ids 1 to 3, and onItemClick maps these to the presenter's start date picker, end
 * date picker and submit. The dirty bits are 1 for the presenter, 2 for the notice and 4 for a
 * full invalidation.
 */
package com.syvevan.admin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.listener.PositionClickListener;
import com.syvevan.admin.notice.ui.NoticeAddFragment;

public class NoticeEditFragmentBinding extends NoticeEditBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    public NoticeEditFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // All eight views are found by index with no extra id map: the root at 0, the inputs at 1
        // and 2, the date views at 3 and 5, and the buttons at 4, 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NoticeEditFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The base constructor takes the content input first, so index 2 becomes contentEdit and
        // index 1 becomes titleEdit.
        super(bindingComponent, root, 0, (EditText) objects[2], (EditText) objects[1], (TextView) objects[3], (TextView) objects[5]);
        this.contentEdit.setTag((Object) null);
        this.titleEdit.setTag((Object) null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.firstButton = (Button) objects[4];
        this.firstButton.setTag((Object) null);
        this.secondButton = (Button) objects[6];
        this.secondButton.setTag((Object) null);
        this.thirdButton = (Button) objects[7];
        this.thirdButton.setTag((Object) null);
        this.validBeginView.setTag((Object) null);
        this.validEndView.setTag((Object) null);
        setRootTag(root);
        // Ids 1 to 3 must match the cases in onItemClick: 1 shows the start date picker, 2 the end
        // date picker, and 3 submits.
        this.thirdClickListener = new PositionClickListener(this, 3);
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // hasPresenter stays false unless the presenter read inside the chosen case is non-null,
        // so a click before setPresenter, or one with an unknown id, does nothing.
        boolean hasPresenter = false;


        switch (sourceId) {
            case 1: {
                // The presenter is copied to a local so that the check and the call use the same
                // object even if setPresenter runs meanwhile.
                NoticeAddFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    hasPresenter = true;
                }
                if (hasPresenter) {
                    currentPresenter.showStartDatePicker();
                }
                break;
            }
            case 2: {
                NoticeAddFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    hasPresenter = true;
                }
                if (hasPresenter) {
                    currentPresenter.showEndDatePicker();
                }
                break;
            }
            case 3: {
                NoticeAddFragment currentPresenter = this.presenter;
                if (currentPresenter != null) {
                    hasPresenter = true;
                }
                if (hasPresenter) {
                    currentPresenter.submit();
                }
                break;
            }
        }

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
        // Id 2 is the notice and id 4 the presenter; other ids return false, and a value of the
        // wrong type throws ClassCastException from the cast.
        boolean handled = false;

        switch (variableId) {
            case 2: {
                this.setNotice((Notice) variable);
                return true;
            }
            case 4: {
                this.setPresenter((NoticeAddFragment) variable);
                return true;
            }
        }

        return handled;
    }

    private long mDirtyFlags = -1;

    @Override
    public void setNotice(Notice notice) {
        this.notice = notice;
        synchronized (this) {
            // Bit 2 makes the next executeBindings rewrite all four text views from the new
            // notice.
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPresenter(NoticeAddFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 alone causes no view work in executeBindings, because the presenter is read
            // only when a button is clicked.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the other bits, yet still covers everything, because
            // executeBindings treats bit 4 as both a text refresh and a listener attach.
            this.mDirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String validBegin;
        String content;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        Notice notice = this.notice;

        String title = null;
        // Mask 6 selects the notice bit and the full-invalidation bit. Example: setPresenter alone
        // gives flags 1, and 1 & 6 = 0, so no text is written; setNotice gives 2, and 2 & 6 = 2,
        // so all four views are refreshed, or emptied if the notice is null.
        long changedFlags = (dirtyFlags & 6);
        String validEnd;
        if (changedFlags != 0 && notice != null) {
            title = notice.getTitle();
            validBegin = notice.getValidBegin();
            validEnd = notice.getValidEnd();
            content = notice.getContent();
        } else {
            validEnd = null;
            content = null;
            validBegin = null;
        }


        if (changedFlags != 0) {
            // Writing the notice back into the inputs replaces whatever the user had typed there.
            TextViewBindingAdapter.setText(this.contentEdit, content);
            TextViewBindingAdapter.setText(this.titleEdit, title);
            TextViewBindingAdapter.setText(this.validBeginView, validBegin);
            TextViewBindingAdapter.setText(this.validEndView, validEnd);
        }

        // flag 4 is only set by invalidateAll, so listeners are attached once
        if ((dirtyFlags & 4) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
            this.thirdButton.setOnClickListener(this.thirdClickListener);
        }


    }
}
