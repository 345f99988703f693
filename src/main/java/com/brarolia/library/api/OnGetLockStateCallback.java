package com.brarolia.library.api;

/**
 * 有时候对智能锁进行操作后，锁回传的数据对app是没有用的，此时锁会提示其状态但不会改变其状态
 * When an operation is performed on the smart lock, the lock transmission data is useless for the app and the lock may provide a status of no change
 */
public interface OnGetLockStateCallback {
    /**
     * Carries the battery level and three switch or door states as ints. The lock data may show no
     * state change, as the interface comment notes, so these ints can stay the same after an
     * operation.
     */
    void onGetLockStateCallback(int errorCode, String lockData, int electricQuantity, int lightingSwitch, int bootDoor, int lockSwitch);
}
