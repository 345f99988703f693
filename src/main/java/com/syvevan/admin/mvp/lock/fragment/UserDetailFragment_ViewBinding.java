/*
 * Binds UserDetailFragment's view fields from the inflated layout and routes taps on the freeze
 * and delete views to freezeAccount and deleteAccount. Required lookups fail at bind time if an id
 * is missing or has the wrong type. The constructor keeps the two clickable views so that unbind
 * can remove their listeners and then drop every reference. unbind may run only once per binding.
 */
package com.syvevan.admin.mvp.lock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvevan.admin.R;

public class UserDetailFragment_ViewBinding implements Unbinder {
  private UserDetailFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View freezeAccountView;

  /**
   * Kept only for unbind; the delete view has no field on the fragment, only a click handler.
   */
  private View deleteAccountView;

  public UserDetailFragment_ViewBinding(final UserDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhone'", TextView.class);
    target.mSenderTag = Utils.findRequiredViewAsType(source, R.id.sender_tag, "field 'mSenderTag'", TextView.class);
    target.mSender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'mSender'", TextView.class);
    target.mRoleView = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRoleView'", TextView.class);
    target.mValid = Utils.findRequiredViewAsType(source, R.id.valid, "field 'mValid'", TextView.class);
    target.mOperateBar = Utils.findRequiredViewAsType(source, R.id.operate_bar, "field 'mOperateBar'", RelativeLayout.class);
    // The freeze view serves both as a field and as a click target, so it is looked up once and
    // then cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.freeze_account, "field 'mFreezeAccount' and method 'freezeAccount'");
    target.mFreezeAccount = Utils.castView(view, R.id.freeze_account, "field 'mFreezeAccount'", TextView.class);
    freezeAccountView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from sending
    // two freeze or unfreeze requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freezeAccount();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The lookup is still required, so a layout without this id fails here even though no field
    // stores it.
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'deleteAccount'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailFragment target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserPhone = null;
    target.mSenderTag = null;
    target.mSender = null;
    target.mRoleView = null;
    target.mValid = null;
    target.mOperateBar = null;
    target.mFreezeAccount = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls back into the fragment.
    freezeAccountView.setOnClickListener(null);
    freezeAccountView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
