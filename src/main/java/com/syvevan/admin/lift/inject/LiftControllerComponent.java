/*
 * Declares the injection entry points for the six lift-controller fragments. Each call gives the
 * fragment a newly built presenter. A call works only when the component's LiftControllerModule
 * was created with the view that presenter needs; otherwise it throws NullPointerException.
 */
package com.syvevan.admin.lift.inject;

import com.syvevan.admin.mvp.lc.fragment.LiftCallerManagerSettingsFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFloorFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerManagerFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSendKeyFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSettingsFragment;

public interface LiftControllerComponent {
    void injectControllerManager(LiftControllerManagerFragment fragment);

    void injectControllerFloor(LiftControllerFloorFragment fragment);

    void injectController(LiftControllerFragment fragment);

    void injectControllerSettings(LiftControllerSettingsFragment fragment);

    void injectCallerManagerSettings(LiftCallerManagerSettingsFragment fragment);

    void injectControllerSendKey(LiftControllerSendKeyFragment fragment);
}
