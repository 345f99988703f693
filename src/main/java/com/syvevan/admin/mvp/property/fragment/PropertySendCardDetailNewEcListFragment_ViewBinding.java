/*
 * Connects the fragment's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor finds each required view, casts it, and stores it in the
 * fragment. Taps on the all-check icon and the confirm button go to the fragment's onClick through
 * debouncing listeners, which drop rapid repeat taps. The two clickable views are kept so unbind
 * can detach their listeners; unbind may run only once, and a second call throws.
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

public class PropertySendCardDetailNewEcListFragment_ViewBinding implements Unbinder {
  private PropertySendCardDetailNewEcListFragment target;

  private View viewAllCheck;

  private View viewConfirm;

  public PropertySendCardDetailNewEcListFragment_ViewBinding(
      final PropertySendCardDetailNewEcListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'ivAllCheck' and method 'onClick'");
    target.ivAllCheck = Utils.castView(view, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
    viewAllCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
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
    PropertySendCardDetailNewEcListFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the views.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvTitleName = null;
    target.ivAllCheck = null;

    viewAllCheck.setOnClickListener(null);
    viewAllCheck = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
