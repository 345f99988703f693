/*
 * Writes a ParkingPresenter into ParkFragment's package-private presenter field, through which the
 * fragment makes all its data requests.
 */
package com.syvevan.admin.mvp.park.fragment;

import com.syvevan.admin.park.presenter.ParkingPresenter;

/**
 * @see ParkFragment
 */
public final class ParkFragmentInjector {

  public static void injectPresenter(ParkFragment instance, ParkingPresenter presenter) {
    instance.presenter = presenter;
  }
}
