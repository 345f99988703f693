/*
 * Callback that receives the result code and message of a time calibration.
 */
package com.brarolia.library.callback;

public interface CalibrateTimeCallback {
    void calibrateTime(int result, String msg);
}
