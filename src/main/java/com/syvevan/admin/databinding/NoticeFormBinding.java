/*
 * Abstract base for a notice form with title and content inputs and start and end date views. It
 * holds the Notice to show and leaves setNotice to a subclass, which stores it and schedules a
 * rebind. Unlike NoticeEditBinding, its constructor takes the title input first.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Notice;

public abstract class NoticeFormBinding extends ViewDataBinding {

    public final EditText titleEdit;
    public final EditText contentEdit;
    public final TextView validBeginView;
    public final TextView validEndView;

    protected Notice notice;

    protected NoticeFormBinding(Object obj, View view, int i, EditText editText, EditText editText2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.titleEdit = editText;
        this.contentEdit = editText2;
        this.validBeginView = textView;
        this.validEndView = textView2;
    }

    public abstract void setNotice(Notice notice);
}
