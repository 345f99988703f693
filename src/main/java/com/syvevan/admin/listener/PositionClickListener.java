/*
 * A click listener bound to a fixed item position. Each click forwards that position and the
 * clicked View to the callback, so a separate instance is needed for each position. A null
 * callback fails only when a click happens.
 */
package com.syvevan.admin.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int                position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    public interface ItemClickCallback {

        void onItemClick(int position, View view);
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
