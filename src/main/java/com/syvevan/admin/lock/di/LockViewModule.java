/*
 * Holds the single view given to whichever constructor was used, and the other three fields stay
 * null. The provide factories read it through the package-private getters and throw
 * NullPointerException when asked for a view this instance lacks. A module built for a
 * LockListView can therefore inject only LockFragment.
 */
package com.syvevan.admin.lock.di;

public class LockViewModule {
    LockListView lockListView;
    KeyRecordView keyRecordView;
    UnlockRecordView unlockRecordView;
    AddLockView addLockView;

    public LockViewModule(LockListView lockListView) {
        this.lockListView = lockListView;
    }

    public LockViewModule(KeyRecordView keyRecordView) {
        this.keyRecordView = keyRecordView;
    }

    public LockViewModule(UnlockRecordView unlockRecordView) {
        this.unlockRecordView = unlockRecordView;
    }

    public LockViewModule(AddLockView addLockView) {
        this.addLockView = addLockView;
    }

    AddLockView getAddLockView() {
        return addLockView;
    }

    KeyRecordView getKeyRecordView() {
        return keyRecordView;
    }

    LockListView getLockListView() {
        return lockListView;
    }

    UnlockRecordView getUnlockRecordView() {
        return unlockRecordView;
    }
}
