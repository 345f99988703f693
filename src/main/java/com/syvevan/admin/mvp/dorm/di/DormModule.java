/*
 * Carries the one view a dorm screen passes in. Each constructor sets only its own field and
 * leaves the other null.
 */
package com.syvevan.admin.mvp.dorm.di;

public class DormModule {

    private DormView dormView;

    private DormKeysView keysView;

    public DormModule(DormView dormView) {
        this.dormView = dormView;
    }

    public DormModule(DormKeysView keysView) {
        this.keysView = keysView;
    }

    DormKeysView getKeysView(){
        return keysView;
    }

    DormView getDormView(){
        return dormView;
    }

}
