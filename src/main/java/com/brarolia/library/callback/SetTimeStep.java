/*
 * Second step of the card-reader-mode chain. On a zero check result it sends a data request with
 * lockManager's AES key bytes, and ReadCardModeKeyStep continues from the lock's reply. Any other
 * result goes to the caller's callback, which it reaches through calibrateStep.
 */
package com.brarolia.library.callback;

import android.util.Log;

import com.brarolia.library.utils.ByteUtils;

class SetTimeStep implements CheckCallback {
    CalibrateTimeStep calibrateStep;
    SetTimeStep(CalibrateTimeStep calibrateStep) {
        this.calibrateStep = calibrateStep;
    }
    @Override
    public void onCheck(int result, String msg) {
        if(result == 0) {
            Log.i("okhttp:更改10s:","status为0");
            // The AES key is read again from lockManager here, not taken from the earlier step.
            calibrateStep.lockManager.bleService.sendDataRequest(ByteUtils.hexToBytes(calibrateStep.lockManager.aesKey),new ReadCardModeKeyStep(this));
        }else {
            Log.i("okhttp:更改10s:","status为"+result);
            if(calibrateStep.callback!=null) {
                calibrateStep.callback.onEntryCardReaderModeCallback(result,msg);
            }
        }
    }
}
