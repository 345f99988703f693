/*
 * Binds the main activity's views. The message icon is both stored in mMessage and given a
 * debounced click that calls enterMessage. The title text is stored as a field, and the mine icon
 * only gets a click that calls enterMine. A missing id or a wrong view type makes the lookup fail.
 * unbind clears the fields and both listeners once, and throws if it is called again.
 */
package com.syvevan.admin.mvp.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View messageView;
    private View mineView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the click handler, and castView checks that the
        // view is an ImageView.
        View messageIconView = Utils.findRequiredView(source, R.id.m_message, "field 'mMessage' and method 'enterMessage'");
        target.mMessage = Utils.castView(messageIconView, R.id.m_message, "field 'mMessage'", ImageView.class);
        messageView = messageIconView;
        messageIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.enterMessage();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        mineView = Utils.findRequiredView(source, R.id.m_mine, "method 'enterMine'");
        mineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.enterMine();
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mMessage = null;
        target.tvTitle = null;

        messageView.setOnClickListener(null);
        messageView = null;
        mineView.setOnClickListener(null);
        mineView = null;
    }
}
