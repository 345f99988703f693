/*
 * Binds LiftControllerManagerFragment's refresh layout and lift list and wires three buttons to
 * sendKey, enterFloorManager and sendHuTi through debouncing click listeners. The button views are
 * kept in fields only so unbind can detach those listeners; unbind clears the target first and
 * throws if called a second time.
 */
package com.syvevan.admin.mvp.lc.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class LiftControllerManagerFragment_ViewBinding implements Unbinder {
  private LiftControllerManagerFragment target;

  private View sendKeyButton;
  private View enterFloorButton;
  private View sendHuTiButton;

  public LiftControllerManagerFragment_ViewBinding(final LiftControllerManagerFragment target,
      View source) {
    this.target = target;

    // Both lookups are required, so fragment_lift_manager must hold refresh_layout and
    // recycler_lift with these view types.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_lift, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create_lc_btn, "method 'sendKey'");
    sendKeyButton = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_lc_manager_btn, "method 'enterFloorManager'");
    enterFloorButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterFloorManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_hutiqi_btn, "method 'sendHuTi'");
    sendHuTiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendHuTi();
      }
    });
  }

  @Override
  public void unbind() {
    LiftControllerManagerFragment target = this.target;
    // A second unbind throws here, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Listeners are removed so the buttons no longer hold on to the old fragment after the
    // bindings are cleared.
    sendKeyButton.setOnClickListener(null);
    sendKeyButton = null;
    enterFloorButton.setOnClickListener(null);
    enterFloorButton = null;
    sendHuTiButton.setOnClickListener(null);
    sendHuTiButton = null;
  }
}
