/*
 * Injection entry points for the two park fragments, each of which gets its presenter from a
 * ParkModule.
 */
package com.syvevan.admin.park.di;

import com.syvevan.admin.mvp.park.fragment.ParkDetailFragment;
import com.syvevan.admin.mvp.park.fragment.ParkFragment;

public interface ParkComponent {

    void inject(ParkFragment parkFragment);

    void inject(ParkDetailFragment parkDetailFragment);
}
