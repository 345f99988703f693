/*
 * Makes CompoundButtons nested anywhere inside it act as one radio group. When a direct child is
 * added, register walks that child's subtree as it stands then and gives each button the shared
 * buttonListener. When a button turns checked, select records its id, walks the whole tree
 * clearing buttons with other ids, and reports the id unless notify is cleared. notify is cleared
 * around checks made in code, so the listener hears only the user's choices.
 */
package com.syvevan.admin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A radio group whose buttons may sit anywhere inside it (in several rows, for instance): checking
 * one unchecks the others and tells the listener.
 */
public class MultiRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * Starts as NO_ID; select compares against it, so re-checking the current choice changes
     * nothing and notifies no one.
     */
    private int checkedId = View.NO_ID;
    private boolean notify = true;

    private final CompoundButton.OnCheckedChangeListener buttonListener = (button, isChecked) -> {
        // Only a button turning on drives the group; the setChecked(false) calls from
        // uncheckOthers come back here with false and stop, so select is not re-entered.
        if (isChecked) {
            select(button.getId());
        }
    };

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Checks the button with this id without telling the listener. */
    public void setCheckWithoutNotif(int id) {
        // setChecked runs buttonListener and select synchronously, so they see notify false; it is
        // restored afterwards. If the id names no CompoundButton, nothing changes.
        notify = false;
        View button = findViewById(id);
        if (button instanceof CompoundButton) {
            ((CompoundButton) button).setChecked(true);
        }
        notify = true;
    }

    private void select(int id) {
        if (id == checkedId) {
            return;
        }
        checkedId = id;
        uncheckOthers(this, id);
        if (notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    private static void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                // Buttons that share the chosen id all stay checked; only buttons with other ids
                // are cleared.
                if (child.getId() != id) {
                    ((CompoundButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        register(child);
    }

    /** Hooks every button in the view's subtree; one that is already checked becomes the choice. */
    private void register(View view) {
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            button.setOnCheckedChangeListener(buttonListener);
            // A button that is already checked when added becomes the choice silently, with notify
            // cleared for just that select call.
            if (button.isChecked()) {
                notify = false;
                select(button.getId());
                notify = true;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }
}
