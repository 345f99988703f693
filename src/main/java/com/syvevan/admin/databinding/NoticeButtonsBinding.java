/*
 * Abstract base for a layout with two buttons in a LinearLayout and the Notice being shown.
 * NoticeDetailBinding passes the mapped views in and fills the notice text views itself.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Notice;

public abstract class NoticeButtonsBinding extends ViewDataBinding {

    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout buttonLayout;

    protected Notice notice;

    protected NoticeButtonsBinding(Object obj, View view, int i, Button button, Button button2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.firstButton = button;
        this.secondButton = button2;
        this.buttonLayout = linearLayout;
    }
}
