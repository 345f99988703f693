/*
 * Binds the fragment's four view fields to the inflated layout and forwards confirm-button clicks
 * to the fragment's onClick. The constructor finds each view by id and fails if one is missing or
 * has another type. unbind clears the fields and the listener, and throws if it is called a second
 * time.
 */
package com.syvevan.admin.mvp.property.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvevan.admin.R;

public class PropertySendCardDetailNewEcListDetailFragment_ViewBinding implements Unbinder {
  private PropertySendCardDetailNewEcListDetailFragment target;

  private View viewConfirm;

  public PropertySendCardDetailNewEcListDetailFragment_ViewBinding(
      final PropertySendCardDetailNewEcListDetailFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The select-all icon is bound as a field only and gets no click listener here.
    target.ivAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Kept so that unbind can remove the listener, which holds a reference to the fragment.
    viewConfirm = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertySendCardDetailNewEcListDetailFragment target = this.target;
    // Guards against a second unbind, since the target and the button reference are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitleName = null;
    target.ivAllCheck = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
