/*
 * View contract given to UpdatePresenter by the main component: a Context, loading, the unread
 * count, the Module list, version info and contact details.
 */
package com.syvevan.admin.main;

import android.content.Context;

import com.syvevan.admin.bean.Module;
import com.syvevan.admin.update.UpdateDialog.ContractInjector;

import java.util.List;

public interface MainView {

  void hideLoading();

  void showUnreadCount(int count);

  Context getContext();

  void showModules(List<Module> modules);

  void showVersion(ContractInjector contractInjector);

  void showContact(String phoneNo, String imCode);
}
