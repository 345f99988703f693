/*
 * Binds ModAdminFragment's views. The constructor looks up root_layout into mRootLayout and wires
 * mod_admin_btn to modAdmin through a debouncing click listener. unbind clears both, so the
 * fragment and the button stop referring to each other.
 */
package com.syvevan.admin.mvp.admin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class ModAdminFragment_ViewBinding implements Unbinder {
  private ModAdminFragment target;

  private View modAdminButton;

  public ModAdminFragment_ViewBinding(final ModAdminFragment target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mod_admin_btn, "method 'modAdmin'");
    modAdminButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modAdmin();
      }
    });
  }

  @Override
  public void unbind() {
    ModAdminFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;

    modAdminButton.setOnClickListener(null);
    modAdminButton = null;
  }
}
