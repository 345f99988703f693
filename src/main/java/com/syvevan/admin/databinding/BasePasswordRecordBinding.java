/*
 * Abstract data-binding base for a password record row, holding its type, status and time text
 * views and the record variable for a concrete binding to read.
 */
package com.syvevan.admin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.syvevan.admin.bean.ApartmentPasswordRecord;

public abstract class BasePasswordRecordBinding extends ViewDataBinding {
    public final TextView recordStatusView;
    public final TextView recordTimeView;
    public final TextView recordTypeView;
    protected ApartmentPasswordRecord passwordRecord;

    /**
     * Views arrive in type, status, time order, which is not the field declaration order, so
     * subclasses must pass them in this sequence.
     */
    protected BasePasswordRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView recordTypeView2, TextView recordStatusView2, TextView recordTimeView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordTypeView = recordTypeView2;
        this.recordStatusView = recordStatusView2;
        this.recordTimeView = recordTimeView2;
    }
}
