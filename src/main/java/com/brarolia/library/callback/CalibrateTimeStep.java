/*
 * First step of the enter-card-reader-mode chain. CalibrateTimeStep, SetTimeStep,
 * ReadCardModeKeyStep and CardReaderModeKeyListener each wait for one reply and then start the
 * next request. The later steps reach mac, key, callback and lockManager back through this object,
 * so it holds the chain's shared state. lockManager.aesKey is read as hex at each BLE step.
 */
package com.brarolia.library.callback;

import android.util.Log;

import com.brarolia.library.api.OnEntryCardReaderModeCallback;
import com.brarolia.library.utils.ByteUtils;

class CalibrateTimeStep implements CalibrateTimeCallback {
    LockManager lockManager;
    String mac;
    String key;
    OnEntryCardReaderModeCallback callback;
    CalibrateTimeStep(LockManager lockManager,String mac,String key,OnEntryCardReaderModeCallback callback) {
        this.lockManager = lockManager;
        this.mac = mac;
        this.key = key;
        this.callback = callback;
    }
    @Override
    public void calibrateTime(int result, String msg) {
        // A non-zero result ends the chain and goes to the caller's callback.
        if(result==0) {
            Log.i("okhttp:校验时间:","status为0");
            // The check request carries the AES key bytes, and SetTimeStep handles the lock's
            // reply.
            this.lockManager.bleService.sendCheckRequest(ByteUtils.hexToBytes(lockManager.aesKey),new SetTimeStep(this));
        }else {
            Log.i("okhttp:校验时间:","status为"+result);
            if(callback!=null) {
                callback.onEntryCardReaderModeCallback(result,msg);
            }
        }
    }
}
