/*
 * Carries the single view supplied to the lift-controller component. There are six constructors,
 * one per view interface, and each sets only its own field, leaving the other five null. The
 * package-private getters are read by the matching provider factories, which reject null. So a
 * module made from, say, a LiftFloorView can back only the floor fragment's injection.
 */
package com.syvevan.admin.lift.inject;

public class LiftControllerModule {


    public LiftControllerModule(LiftGroupView liftGroupView) {
        this.liftGroupView = liftGroupView;
    }

    LiftGroupView getLiftGroupView() {
        return liftGroupView;
    }

    public LiftControllerModule(LiftCallerView liftCallerView) {
        this.liftCallerView = liftCallerView;
    }

    LiftCallerView getLiftCallerView() {
        return liftCallerView;
    }

    /**
     * Fields sit beside their constructors; only the one set at construction is non-null.
     */
    private LiftGroupView liftGroupView;
    private LiftCallerView liftCallerView;

    public LiftControllerModule(LiftSettingsView liftSettingsView) {
        this.liftSettingsView = liftSettingsView;
    }

    LiftSettingsView getLiftSettingsView() {
        return liftSettingsView;
    }

    private LiftSettingsView liftSettingsView;

    public LiftControllerModule(LiftFloorView liftFloorView) {
        this.liftFloorView = liftFloorView;
    }

    LiftFloorView getLiftFloorView() {
        return liftFloorView;
    }

    private LiftFloorView liftFloorView;

    public LiftControllerModule(LiftCardConfigView liftCardConfigView) {
        this.liftCardConfigView = liftCardConfigView;
    }

    LiftCardConfigView getLiftCardConfigView() {
        return liftCardConfigView;
    }

    private LiftCardConfigView liftCardConfigView;

    public LiftControllerModule(LiftControllerView liftControllerView) {
        this.liftControllerView = liftControllerView;
    }

    LiftControllerView getLiftControllerView() {
        return liftControllerView;
    }

    private LiftControllerView liftControllerView;
}
