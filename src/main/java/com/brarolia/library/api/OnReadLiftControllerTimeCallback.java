/*
 * Listener that receives an error code, the lock MAC, an integer floor number and a long time
 * value.
 */
package com.brarolia.library.api;

public interface OnReadLiftControllerTimeCallback {
    void readLiftControllerTime(int errorCode, String lockMac, int floorNumber, long liftControllerTime);
}
