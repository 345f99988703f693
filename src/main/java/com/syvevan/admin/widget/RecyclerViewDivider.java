package com.syvevan.admin.widget;

import android.content.Context;

/**
 * The divider of the lock detail lists; the same divider as DividerDecoration.
 */
public class RecyclerViewDivider extends DividerDecoration {

    /**
     * Adds nothing of its own: every argument goes straight to DividerDecoration's constructor.
     */
    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color);
    }
}
