/*
 * Third step of the card-reader-mode chain. It takes the data the lock returned after
 * SetTimeStep's request, stores it, and asks lockManager for the card reader mode key. Any
 * non-zero result ends the chain at the caller's callback.
 */
package com.brarolia.library.callback;

import android.util.Log;

class ReadCardModeKeyStep implements DataCallback {
    SetTimeStep setTimeStep;
    ReadCardModeKeyStep(SetTimeStep setTimeStep) {
        this.setTimeStep = setTimeStep;
    }
    @Override
    public void onData(int result, String msg, byte[] data) {
        if(result == 0) {
            Log.i("okhttp:请求进入发卡模式key:","status为0");
            // The bytes are saved on lockManager.emptyKey before the key request, so they stay
            // there whatever that request returns.
            setTimeStep.calibrateStep.lockManager.emptyKey = data;
            // Uses the mac, key and callback from CalibrateTimeStep and lockManager's roomId, and
            // CardReaderModeKeyListener receives the outcome.
            setTimeStep.calibrateStep.lockManager.getCardReaderModeKey(setTimeStep.calibrateStep.mac,setTimeStep.calibrateStep.key,setTimeStep.calibrateStep.lockManager.roomId,data,new CardReaderModeKeyListener(this));
        }else {
            Log.i("okhttp:请求进入发卡模式:","status为"+result);
            if(setTimeStep.calibrateStep.callback!=null) {
                setTimeStep.calibrateStep.callback.onEntryCardReaderModeCallback(result,msg);
            }
        }
    }
}
