/*
 * Abstract base for the notice editing form. It holds the title and content inputs, the two
 * validity date views, the Notice being edited and the NoticeAddFragment that handles clicks.
 * Subclasses implement setNotice and setPresenter to store these values and schedule a rebind.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.notice.ui.NoticeAddFragment;

public abstract class NoticeEditBinding extends ViewDataBinding {

    public final EditText contentEdit;
    public final EditText titleEdit;
    public final TextView validBeginView;
    public final TextView validEndView;

    protected Notice notice;
    protected NoticeAddFragment presenter;

    protected NoticeEditBinding(Object obj, View view, int i, EditText editText, EditText editText2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.contentEdit = editText;
        this.titleEdit = editText2;
        this.validBeginView = textView;
        this.validEndView = textView2;
    }

    public abstract void setNotice(Notice notice);

    public abstract void setPresenter(NoticeAddFragment noticeAddFragment);
}
