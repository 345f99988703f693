/*
 * Finds each view the fragment uses in the inflated layout, assigns the matching fields and wires
 * six click targets to the fragment's handler methods. A view with both a field and a handler is
 * looked up once and then cast. Every clickable view is kept so unbind can remove its listener.
 * unbind clears the fields and listeners once, and a second call throws.
 */
package com.syvevan.admin.mvp.key.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class SendKeyByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is detected.
   */
  private SendKeyByPhoneFragment target;

  /**
   * These six references are kept only so unbind can detach the click listener from each view.
   */
  private View beginValidView;

  private View endValidView;

  private View keyRoleView;

  private View sendKeyView;

  private View openContactsView;

  private View selectValidView;

  public SendKeyByPhoneFragment_ViewBinding(final SendKeyByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView fails when the view has another type. Either way, a layout mismatch shows up at
    // bind time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.tv_begin_valid, "field 'mBeginView' and method 'pickBeginValid'");
    target.mBeginView = Utils.castView(view, R.id.tv_begin_valid, "field 'mBeginView'", TextView.class);
    beginValidView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickBeginValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_valid, "field 'mEndView' and method 'pickEndValid'");
    target.mEndView = Utils.castView(view, R.id.tv_end_valid, "field 'mEndView'", TextView.class);
    endValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickEndValid();
      }
    });
    // Views without a handler are found and cast in one step.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mKeyName = Utils.findRequiredViewAsType(source, R.id.et_key_name, "field 'mKeyName'", EditText.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mNote'", EditText.class);
    target.mShowValid = Utils.findRequiredViewAsType(source, R.id.iv_show_valid, "field 'mShowValid'", ImageView.class);
    target.mValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'mValid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_key_role, "field 'mKeyRole' and method 'selectRole'");
    target.mKeyRole = Utils.castView(view, R.id.tv_key_role, "field 'mKeyRole'", TextView.class);
    keyRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRole();
      }
    });
    target.mPickTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_pick_time, "field 'mPickTimeLayout'", LinearLayout.class);
    // The send button, the contacts button and the validity row have handlers but no field.
    view = Utils.findRequiredView(source, R.id.btn_send_key, "method 'sendKey'");
    sendKeyView = view;
    // A double tap here would otherwise run sendKey, and so the presenter, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_contacts, "method 'openContacts'");
    openContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_valid, "method 'selectValid'");
    selectValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectValid();
      }
    });
  }

  @Override
  public void unbind() {
    SendKeyByPhoneFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeginView = null;
    target.mEndView = null;
    target.mPhone = null;
    target.mKeyName = null;
    target.mNote = null;
    target.mShowValid = null;
    target.mValid = null;
    target.mKeyRole = null;
    target.mPickTimeLayout = null;

    beginValidView.setOnClickListener(null);
    beginValidView = null;
    endValidView.setOnClickListener(null);
    endValidView = null;
    keyRoleView.setOnClickListener(null);
    keyRoleView = null;
    sendKeyView.setOnClickListener(null);
    sendKeyView = null;
    openContactsView.setOnClickListener(null);
    openContactsView = null;
    selectValidView.setOnClickListener(null);
    selectValidView = null;
  }
}
