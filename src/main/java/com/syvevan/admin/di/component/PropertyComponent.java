/*
 * Injection entry points for the property screens: each method takes one activity or fragment and,
 * in PropertyComponentImpl, gives it a freshly built presenter wired to one view from the
 * ViewModule. A screen must be injected by a component whose module holds that screen's view type,
 * or the call throws.
 */
package com.syvevan.admin.di.component;

import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailActivity;
import com.syvevan.admin.mvp.property.fragment.AddCardSenderFragment;
import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragment;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyChooseProvinceFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewAcListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySettingsFragment;
import com.syvevan.admin.mvp.property.fragment.SendCardFragment;

public interface PropertyComponent {
  void injectPropertyViewFragment(PropertySendCardDetailFragment fragment);

  void injectPropertyCityFragment(PropertyChooseProvinceFragment fragment);

  /**
   * Fills a DeviceBindPresenter driven by the module's DeviceTokenView.
   */
  void injectPropertyDeviceTokenFragment(AddCardSenderFragment fragment);

  void injectSendCardDetailNewAcListFragment(PropertySendCardDetailNewAcListFragment fragment);

  /**
   * Fills a CorpCardPresenter driven by the module's CorpCardConfigView.
   */
  void injectPropertyCorpCardConfigFragment(SendCardFragment fragment);

  void injectPropertyKeyPkgFragment(PropertyKeyPkgFragment fragment);

  /**
   * Fills an AcListPresenter driven by the module's PropertyListView.
   */
  void injectPropertyListFragment(PropertyListFragment fragment);

  void injectPropertyCardSenderFragment(CardSenderListFragment fragment);

  void injectSendCardDetailNewEcListDetailFragment(PropertySendCardDetailNewEcListDetailFragment fragment);

  /**
   * Fills a GroupAddPresenter driven by the module's RefreshView.
   */
  void injectPropertyFragment(PropertyFragment fragment);

  /**
   * Fills a LockManagePresenter driven by the module's CorpCardView.
   */
  void injectPropertyCorpCardFragment(PropertySettingsFragment fragment);

  void injectSendCardDetailNewEcListFragment(PropertySendCardDetailNewEcListFragment fragment);

  /**
   * The activity gets a LockRemovePresenter driven by the module's BaseView.
   */
  void injectSendCardDetailActivity(PropertySendCardDetailActivity activity);

  void injectPropertyDetailFragment(PropertyDetailFragment fragment);

  void injectPropertySendPkgFragment(PropertySendPkgFragment fragment);

  /**
   * Fills a SuperTokenPresenter driven by the module's SuperTokenView.
   */
  void injectPropertySuperTokenFragment(CardSenderConnectFragment fragment);
}
