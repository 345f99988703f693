/*
 * Declares the two injection entry points for the key fragments; each call fills the given
 * fragment's presenter.
 */
package com.syvevan.admin.key.inject;

import com.syvevan.admin.mvp.key.fragment.RoleFragment;
import com.syvevan.admin.mvp.key.fragment.SendKeyByPhoneFragment;

public interface KeyFragmentComponent {

    void injectSendKeyByPhone(SendKeyByPhoneFragment sendKeyByPhoneFragment);

    void injectRole(RoleFragment roleFragment);
}
