package com.brarolia.library.api;

/**
 * callback interface for user operations on the park lock
 */
public interface OnUserOptParkLockCallback {

    /**
     * user opt  park lock callback.
     *
     * @param resultCode 0 is opt success.
     * @param error      error messages.
     * @param battery    battery power.
     */
    void userOptParkLockCallback(int resultCode, String error, int battery);
}
