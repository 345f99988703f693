/*
 * Wires DetailSendKeyFragment's annotated fields and click handlers to the inflated layout, and
 * undoes that wiring on unbind. The constructor finds each view by id in source, casts it and
 * stores it in the fragment; for clickable views it also keeps a reference so unbind can remove
 * the listener. Every lookup is required, so a missing id or a wrong type fails in the
 * constructor, and the quoted field or method name appears in the error message. unbind clears all
 * fields and listeners once, and a second call throws.
 */
package com.syvevan.admin.mvp.common.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;
import com.syvevan.admin.widget.MultiRadioGroup;

public class DetailSendKeyFragment_ViewBinding implements Unbinder {
  private DetailSendKeyFragment target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View selectRoleView;

  private View pickBeginValidView;

  private View pickEndValidView;

  private View sendKeyView;

  private View openContactsView;

  public DetailSendKeyFragment_ViewBinding(final DetailSendKeyFragment target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mKeyName = Utils.findRequiredViewAsType(source, R.id.et_key_name, "field 'mKeyName'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", MultiRadioGroup.class);
    View view;
    // tv_role_name is both a field and a click target, so one lookup serves both and the cast
    // follows.
    view = Utils.findRequiredView(source, R.id.tv_role_name, "field 'mKeyRole' and method 'selectRole'");
    target.mKeyRole = Utils.castView(view, R.id.tv_role_name, "field 'mKeyRole'", TextView.class);
    selectRoleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRole();
      }
    });
    target.mRoleLayout = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'mRoleLayout'", LinearLayout.class);
    target.mRoleLine = Utils.findRequiredView(source, R.id.view_role_line, "field 'mRoleLine'");
    target.llPickTime = Utils.findRequiredView(source, R.id.ll_pick_time, "field 'llPickTime'");
    view = Utils.findRequiredView(source, R.id.tv_begin_valid, "field 'mTvBeginValid' and method 'pickBeginValid'");
    target.mTvBeginValid = Utils.castView(view, R.id.tv_begin_valid, "field 'mTvBeginValid'", TextView.class);
    pickBeginValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBeginValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_valid, "field 'mTvEndValid' and method 'pickEndValid'");
    target.mTvEndValid = Utils.castView(view, R.id.tv_end_valid, "field 'mTvEndValid'", TextView.class);
    pickEndValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickEndValid();
      }
    });
    // btn_send and btn_open_contacts have no field in the fragment; they are looked up only to
    // attach handlers.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendKey'");
    sendKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_contacts, "method 'openContacts'");
    openContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContacts();
      }
    });
  }

  @Override
  public void unbind() {
    DetailSendKeyFragment target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mKeyName = null;
    target.mRadioGroup = null;
    target.mKeyRole = null;
    target.mRoleLayout = null;
    target.mRoleLine = null;
    target.llPickTime = null;
    target.mTvBeginValid = null;
    target.mTvEndValid = null;

    // Each listener holds target, so removing the listeners drops the views' path back to the
    // fragment.
    selectRoleView.setOnClickListener(null);
    selectRoleView = null;
    pickBeginValidView.setOnClickListener(null);
    pickBeginValidView = null;
    pickEndValidView.setOnClickListener(null);
    pickEndValidView = null;
    sendKeyView.setOnClickListener(null);
    sendKeyView = null;
    openContactsView.setOnClickListener(null);
    openContactsView = null;
  }
}
