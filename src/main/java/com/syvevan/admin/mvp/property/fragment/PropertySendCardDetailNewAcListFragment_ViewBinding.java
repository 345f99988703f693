/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the select-all icon and the confirm button to its onClick. The constructor finds each required
 * view by id and fails if one is missing or has another type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind nulls the fragment's view fields and those
 * listeners, and it can run only once.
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

public class PropertySendCardDetailNewAcListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, where its null state also marks bindings that are
   * already cleared.
   */
  private PropertySendCardDetailNewAcListFragment target;

  private View viewAllCheck;

  private View viewConfirm;

  public PropertySendCardDetailNewAcListFragment_ViewBinding(final PropertySendCardDetailNewAcListFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is absent or of the
    // wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // This one view serves both as the ivAllCheck field and as a click source, so it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck' and method 'onClick'");
    target.ivAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    viewAllCheck = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertySendCardDetailNewAcListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitleName = null;
    target.ivAllCheck = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer call
    // into it.
    viewAllCheck.setOnClickListener(null);
    viewAllCheck = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
