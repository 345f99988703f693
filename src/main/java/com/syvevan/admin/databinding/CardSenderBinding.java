/*
 * Abstract base for a list row that shows one CardSender. It holds the row's image view, three
 * text views and the sender object, and a subclass copies the sender's values into the views.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.CardSender;

public abstract class CardSenderBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView macView;
    public final TextView nameView;
    public final TextView statusView;

    protected CardSender sender;

    protected CardSenderBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.avatarView = imageView;
        this.macView = textView;
        this.nameView = textView2;
        this.statusView = textView3;
    }
}
