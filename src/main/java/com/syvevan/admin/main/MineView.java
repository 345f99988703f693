/*
 * View contract given to UserPresenter: nickname and User display, errors, logout and up-to-date
 * results, version info, contact details and a Context.
 */
package com.syvevan.admin.main;

import android.content.Context;

import com.syvevan.admin.bean.User;
import com.syvevan.admin.update.UpdateDialog.ContractInjector;

public interface MineView {
  void showNickname(String nickname);

  void showError(Throwable e);

  void showUpToDate();

  void showLoggedOut();

  void showUser(User user);

  Context getContext();

  void showVersion(ContractInjector contractInjector);

  void showContact(String phoneNo, String imCode);
}
